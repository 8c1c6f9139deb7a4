/*
 * Binds GameColumeActivity's applicationList to list rows, each showing a name, a size, an icon
 * loaded in the background and a download button whose look and click action follow the download
 * record held by MultiDownloadService. Rows are recycled through an ApplicationViewHolder stored
 * as the view tag. Download events trigger notifyDataSetChanged, so getView re-reads the state and
 * progress each time the list is redrawn.
 */
package com.privaria.easyGame.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renrivio.easyplay.model.Application;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;
import com.privaria.easyGame.database.DownloadInfo;
import com.privaria.easyGame.service.MultiDownloadService;

public class ApplicationListAdapter extends BaseAdapter
{
  /**
   * Source of the list data; the count, the items and the click lookups all read its
   * applicationList.
   */
  final GameColumeActivity activity;
  private LayoutInflater inflater;

  public ApplicationListAdapter(GameColumeActivity activity, Context context)
  {
    this.activity = activity;
    this.inflater = LayoutInflater.from(context);
  }

  @Override
  public int getCount()
  {
    return this.activity.applicationList.size();
  }

  @Override
  public Object getItem(int position)
  {
    return this.activity.applicationList.get(position);
  }

  @Override
  public long getItemId(int position)
  {
    // The position doubles as the id, so ids do not stay with an application when the list
    // changes.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    Log.i("GameColumeActivity", position + "");
    ApplicationViewHolder holder;
    // A fresh row is inflated only when there is no view to recycle; its child views are looked up
    // once and cached in the holder.
    if (convertView == null)
    {
      holder = new ApplicationViewHolder(this.activity);
      convertView = this.inflater.inflate(R.layout.rank_colume_list_item, null);
      holder.icon = ((ImageView)convertView.findViewById(R.id.item_img));
      holder.title = ((TextView)convertView.findViewById(R.id.item_title));
      holder.sizeInfo = ((TextView)convertView.findViewById(R.id.item_size_info));
      holder.info = ((TextView)convertView.findViewById(R.id.item_info));
      holder.progressBar = ((ProgressBar)convertView.findViewById(R.id.downloadbar));
      holder.downloadButton = ((Button)convertView.findViewById(R.id.item_download_btn));
      convertView.setTag(holder);
    }
    else
    {
      holder = (ApplicationViewHolder)convertView.getTag();
    }
    Application application = this.activity.applicationList.get(position);
    String fileName = application.getPic();
    // Derives the download file name the same way the click listeners do, e.g. game.png becomes
    // game.apk, so this lookup finds the record started from this row.
    fileName = new StringBuffer().append(fileName.substring(0, fileName.lastIndexOf("."))).append(".apk").toString();
    Log.v("GameColumeActivity", "getView" + " apkname:" + fileName);
    // A null result means no download record exists for this file; that case and any state outside
    // 1 to 4 show the same idle button.
    DownloadInfo downloadInfo = MultiDownloadService.getDownloadInfoByName(fileName);
    if (downloadInfo != null)
    {
      switch (downloadInfo.state)
      {
      // States 1 and 2 show live progress, and a click then stops the download.
      case 1:
      case 2:
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.progressBar.setProgress(downloadInfo.progress);
        holder.downloadButton.setBackgroundResource(R.drawable.downloading);
        holder.downloadButton.setText(R.string.down_ing);
        holder.downloadButton.setEnabled(true);
        holder.downloadButton.setOnClickListener(new GameColumeDownloadClickListener(this.activity, application, downloadInfo));
        break;
      // State 3 keeps the partial progress visible; a click calls startDownload with its last
      // argument false.
      case 3:
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.progressBar.setProgress(downloadInfo.progress);
        holder.downloadButton.setBackgroundResource(R.drawable.yixiazai);
        holder.downloadButton.setText(R.string.down_continue);
        holder.downloadButton.setEnabled(true);
        holder.downloadButton.setOnClickListener(new GameColumeDownloadClickListener(this.activity, application, downloadInfo));
        break;
      // State 4 hides the bar, and the label depends on whether the package is installed; a click
      // then launches or installs it.
      case 4:
        holder.progressBar.setVisibility(View.GONE);
        if (this.activity.checkInstalled(downloadInfo.packageName))
        {
          holder.downloadButton.setBackgroundResource(R.drawable.yianzhuang);
          holder.downloadButton.setText(R.string.down_install);
        }
        else
        {
          holder.downloadButton.setBackgroundResource(R.drawable.yixiazai);
          holder.downloadButton.setText(R.string.down_done);
        }
        holder.downloadButton.setEnabled(true);
        holder.downloadButton.setOnClickListener(new GameColumeDownloadClickListener(this.activity, application, downloadInfo));
        break;
      default:
        holder.progressBar.setVisibility(View.GONE);
        holder.downloadButton.setBackgroundResource(R.drawable.game_down);
        holder.downloadButton.setText(R.string.down_free);
        holder.downloadButton.setEnabled(true);
        holder.downloadButton.setOnClickListener(new GameColumeDownloadClickListener(this.activity, application, downloadInfo));
        break;
      }
    }
    else
    {
      holder.progressBar.setVisibility(View.GONE);
      holder.downloadButton.setBackgroundResource(R.drawable.game_down);
      holder.downloadButton.setText(R.string.down_free);
      holder.downloadButton.setEnabled(true);
      // The listener still receives the null record, which makes a click start a new download.
      holder.downloadButton.setOnClickListener(new GameColumeDownloadClickListener(this.activity, application, downloadInfo));
    }
    holder.title.setText(application.getAppName());
    holder.title.setSelected(true);
    holder.info.setText(application.getSize() + " M");
    String imageUrl = AppUtils.picBaseUrl + application.getPic();
    Log.d("GameColumeActivity", "im = " + imageUrl);
    // The tag must be set before loading, because ApplicationImageCallback finds this view again
    // by its URL tag.
    holder.icon.setTag(imageUrl);
    // A non-null return is shown at once; on null the placeholder stays until
    // ApplicationImageCallback sets the image.
    Drawable drawable = MultiDownloadService.getImageLoader().loadDrawable(holder.icon, imageUrl, new ApplicationImageCallback(this));
    if (drawable != null)
      holder.icon.setImageDrawable(drawable);
    else
      holder.icon.setImageResource(R.drawable.by_bd);
    return convertView;
  }
}
