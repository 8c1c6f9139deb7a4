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

/**
 * Binds applicationList rows, showing each app's download state from MultiDownloadService.
 */
public class ApplicationListAdapter extends BaseAdapter
{
  final GameColumeActivity activity;
  private LayoutInflater inflater;

  public ApplicationListAdapter(GameColumeActivity paramGameColumeActivity, Context paramContext)
  {
    this.activity = paramGameColumeActivity;
    this.inflater = LayoutInflater.from(paramContext);
  }

  @Override
  public int getCount()
  {
    return this.activity.applicationList.size();
  }

  @Override
  public Object getItem(int paramInt)
  {
    return this.activity.applicationList.get(paramInt);
  }

  @Override
  public long getItemId(int paramInt)
  {
    // The id is just the position, so ids are not stable when the list changes.
    return paramInt;
  }

  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    Log.i("GameColumeActivity", paramInt + "");
    ApplicationViewHolder localViewHolder;
    // Recycled rows reuse their holder, so every branch below must reset the progress bar,
    // background, text and listener.
    if (paramView == null)
    {
      localViewHolder = new ApplicationViewHolder(this.activity);
      paramView = this.inflater.inflate(R.layout.rank_colume_list_item, null);
      localViewHolder.icon = ((ImageView)paramView.findViewById(R.id.item_img));
      localViewHolder.title = ((TextView)paramView.findViewById(R.id.item_title));
      localViewHolder.sizeInfo = ((TextView)paramView.findViewById(R.id.item_size_info));
      localViewHolder.info = ((TextView)paramView.findViewById(R.id.item_info));
      localViewHolder.progressBar = ((ProgressBar)paramView.findViewById(R.id.downloadbar));
      localViewHolder.downloadButton = ((Button)paramView.findViewById(R.id.item_download_btn));
      paramView.setTag(localViewHolder);
    }
    else
    {
      localViewHolder = (ApplicationViewHolder)paramView.getTag();
    }
    Application localApplication = (Application)this.activity.applicationList.get(paramInt);
    StringBuffer localStringBuffer = new StringBuffer();
    String str = localApplication.getPic();
    // Derives the APK name the same way as the listeners, e.g. "game.png" to "game.apk"; it is the
    // key for the download lookup.
    str = localStringBuffer.append(str.substring(0, str.lastIndexOf("."))).append(".apk").toString();
    Log.v("GameColumeActivity", "getView" + " apkname:" + str);
    DownloadInfo localDownloadInfo = MultiDownloadService.getDownloadInfoByName(str);
    if (localDownloadInfo != null)
    {
      // 1 and 2 mean downloading, 3 means paused, 4 means finished. Any other state looks like a
      // fresh download.
      switch (localDownloadInfo.state)
      {
      case 1:
      case 2:
        // 0 is View.VISIBLE and 8 is View.GONE.
        localViewHolder.progressBar.setVisibility(0);
        localViewHolder.progressBar.setProgress(localDownloadInfo.progress);
        localViewHolder.downloadButton.setBackgroundResource(R.drawable.downloading);
        localViewHolder.downloadButton.setText(R.string.down_ing);
        localViewHolder.downloadButton.setEnabled(true);
        localViewHolder.downloadButton.setOnClickListener(new DownloadButtonClickListener3(this.activity, localApplication, localDownloadInfo));
        break;
      case 3:
        localViewHolder.progressBar.setVisibility(0);
        localViewHolder.progressBar.setProgress(localDownloadInfo.progress);
        localViewHolder.downloadButton.setBackgroundResource(R.drawable.yixiazai);
        localViewHolder.downloadButton.setText(R.string.down_continue);
        localViewHolder.downloadButton.setEnabled(true);
        localViewHolder.downloadButton.setOnClickListener(new DownloadButtonClickListener3(this.activity, localApplication, localDownloadInfo));
        break;
      case 4:
        localViewHolder.progressBar.setVisibility(8);
        // A finished download shows installed or ready-to-install depending on whether the package
        // is present.
        if (this.activity.checkInstalled(localDownloadInfo.packageName))
        {
          localViewHolder.downloadButton.setBackgroundResource(R.drawable.yianzhuang);
          localViewHolder.downloadButton.setText(R.string.down_install);
        }
        else
        {
          localViewHolder.downloadButton.setBackgroundResource(R.drawable.yixiazai);
          localViewHolder.downloadButton.setText(R.string.down_done);
        }
        localViewHolder.downloadButton.setEnabled(true);
        localViewHolder.downloadButton.setOnClickListener(new DownloadButtonClickListener3(this.activity, localApplication, localDownloadInfo));
        break;
      default:
        localViewHolder.progressBar.setVisibility(8);
        localViewHolder.downloadButton.setBackgroundResource(R.drawable.game_down);
        localViewHolder.downloadButton.setText(R.string.down_free);
        localViewHolder.downloadButton.setEnabled(true);
        // The listener gets the same DownloadInfo here, so a click on state 5 restarts the
        // download.
        localViewHolder.downloadButton.setOnClickListener(new DownloadButtonClickListener3(this.activity, localApplication, localDownloadInfo));
        break;
      }
    }
    else
    {
      localViewHolder.progressBar.setVisibility(8);
      localViewHolder.downloadButton.setBackgroundResource(R.drawable.game_down);
      localViewHolder.downloadButton.setText(R.string.down_free);
      localViewHolder.downloadButton.setEnabled(true);
      localViewHolder.downloadButton.setOnClickListener(new DownloadButtonClickListener3(this.activity, localApplication, localDownloadInfo));
    }
    localViewHolder.title.setText(localApplication.getAppName());
    localViewHolder.title.setSelected(true);
    localViewHolder.info.setText(localApplication.getSize() + " M");
    String localImageUrl = AppUtils.picBaseUrl + localApplication.getPic();
    Log.d("GameColumeActivity", "im = " + localImageUrl);
    // The URL tag lets the async callback find this icon later, and a recycled row then ignores
    // stale images.
    localViewHolder.icon.setTag(localImageUrl);
    Drawable localDrawable = MultiDownloadService.getImageLoader().loadDrawable(localViewHolder.icon, localImageUrl, new ApplicationImageCallback(this));
    if (localDrawable != null)
      localViewHolder.icon.setImageDrawable(localDrawable);
    else
      localViewHolder.icon.setImageResource(R.drawable.by_bd);
    return paramView;
  }
}
