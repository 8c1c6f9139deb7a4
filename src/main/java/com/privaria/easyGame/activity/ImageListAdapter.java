/*
 * Binds the activity's adUrls to image-only rows, loading each banner image in the background. The
 * URL is both the item data and the view tag that ImageListCallback uses to find the row once
 * loading ends.
 */
package com.privaria.easyGame.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;
import com.privaria.easyGame.service.MultiDownloadService;

public class ImageListAdapter extends BaseAdapter
{
  final GameColumeActivity activity;
  private Context context;
  private String imageUrl;
  private LayoutInflater inflater;

  public ImageListAdapter(GameColumeActivity activity, Context context)
  {
    this.activity = activity;
    this.context = context;
    this.inflater = LayoutInflater.from(context);
  }

  @Override
  public int getCount()
  {
    // adUrls is filled by RecommendLoaderThread, which adds three entries per loaded
    // recommendation.
    return this.activity.adUrls.size();
  }

  @Override
  public Object getItem(int position)
  {
    // Items are not the URLs; callers get the position back as an Integer.
    return Integer.valueOf(position);
  }

  @Override
  public long getItemId(int position)
  {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    ImageViewHolder holder;
    if (convertView == null)
    {
      holder = new ImageViewHolder(this.activity);
      convertView = this.inflater.inflate(R.layout.colume_list_item, null);
      holder.icon = ((ImageView)convertView.findViewById(R.id.item_img));
      convertView.setTag(holder);
    }
    else
    {
      holder = (ImageViewHolder)convertView.getTag();
    }
    // imageUrl is a field, but it only holds the URL of the row currently being bound.
    this.imageUrl = ((String)this.activity.adUrls.get(position));
    Log.e("ddddddddd", "imgUrl =" + this.imageUrl);
    // The tag must be set before loadDrawable so that a later callback can find this view.
    holder.icon.setTag(this.imageUrl);
    Drawable drawable = MultiDownloadService.getImageLoader().loadDrawable(holder.icon, this.imageUrl, new ImageListCallback(this));
    // Unlike the application list, no placeholder is set; a recycled view is cleared until the new
    // image loads.
    if (drawable != null)
    {
      holder.icon.setImageDrawable(drawable);
      Log.i("vee", "setImageDrawable");
    }
    else
    {
      holder.icon.setImageDrawable(null);
    }
    return convertView;
  }
}
