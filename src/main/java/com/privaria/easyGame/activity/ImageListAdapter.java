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

/**
 * Shows the ad images whose URLs the recommend loader fills in.
 */
public class ImageListAdapter extends BaseAdapter
{
  final GameColumeActivity activity;
  private Context context;
  private String imageUrl;
  private LayoutInflater inflater;

  public ImageListAdapter(GameColumeActivity paramGameColumeActivity, Context paramContext)
  {
    this.activity = paramGameColumeActivity;
    this.context = paramContext;
    this.inflater = LayoutInflater.from(paramContext);
  }

  @Override
  public int getCount()
  {
    return this.activity.adUrls.size();
  }

  @Override
  public Object getItem(int paramInt)
  {
    // Items are just their position.
    return Integer.valueOf(paramInt);
  }

  @Override
  public long getItemId(int paramInt)
  {
    return paramInt;
  }

  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    ImageViewHolder localImageViewHolder;
    if (paramView == null)
    {
      localImageViewHolder = new ImageViewHolder(this.activity);
      paramView = this.inflater.inflate(R.layout.colume_list_item, null);
      localImageViewHolder.icon = ((ImageView)paramView.findViewById(R.id.item_img));
      paramView.setTag(localImageViewHolder);
    }
    else
    {
      localImageViewHolder = (ImageViewHolder)paramView.getTag();
    }
    // The URL is kept in a field, but only this call uses it.
    this.imageUrl = ((String)this.activity.adUrls.get(paramInt));
    Log.e("ddddddddd", "imgUrl =" + this.imageUrl);
    // The URL tag lets the callback find the right view after recycling.
    localImageViewHolder.icon.setTag(this.imageUrl);
    Drawable localDrawable = MultiDownloadService.getSettings().loadDrawable(localImageViewHolder.icon, this.imageUrl, new ImageListCallback(this));
    // Unlike the application list, no placeholder is set; a recycled view is cleared until the new
    // image loads.
    if (localDrawable != null)
    {
      localImageViewHolder.icon.setImageDrawable(localDrawable);
      Log.i("vee", "setImageDrawable");
    }
    else
    {
      localImageViewHolder.icon.setImageDrawable(null);
    }
    return paramView;
  }
}
