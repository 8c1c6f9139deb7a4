package com.privaria.easyGame.activity;

import android.util.Log;
import android.widget.Toast;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;
import com.privaria.easyGame.utils.DownloadListener;

/**
 * Refreshes the application list whenever a download changes state.
 */
class GameColumeDownloadListener
  implements DownloadListener
{
  final GameColumeActivity activity;

  GameColumeDownloadListener(GameColumeActivity paramGameColumeActivity)
  {
    this.activity = paramGameColumeActivity;
  }

  @Override
  public void onAllFinished()
  {
  }

  @Override
  public void onDownloadFailed(String paramString)
  {
    Log.v("GameColumeActivity", "DownloadError name:" + paramString);
    // A failed download also tells the user to try again.
    Toast.makeText(this.activity.getApplication(), R.string.download_again, 1).show();
    // The adapter may not exist yet, so each callback checks for null before refreshing.
    if (this.activity.applicationAdapter != null)
      this.activity.applicationAdapter.notifyDataSetChanged();
  }

  @Override
  public void onDownloadFinished(String paramString)
  {
    if (this.activity.applicationAdapter != null)
      this.activity.applicationAdapter.notifyDataSetChanged();
    Log.v("GameColumeActivity", "DownloadFinish name:" + paramString);
  }

  @Override
  public void onDownloadStarted(String paramString)
  {
    Log.v("GameColumeActivity", "DownloadStart name:" + paramString);
    if (this.activity.applicationAdapter != null)
      this.activity.applicationAdapter.notifyDataSetChanged();
  }

  @Override
  public void onPaused(String paramString, long paramLong)
  {
    Log.v("GameColumeActivity", "DownloadPause name:" + paramString);
    Log.v("GameColumeActivity", "DownloadPause position:" + paramLong);
    if (this.activity.applicationAdapter != null)
      this.activity.applicationAdapter.notifyDataSetChanged();
  }

  @Override
  public void onProgress(String paramString, int paramInt)
  {
    Log.v("GameColumeActivity", "DownloadUpdate name:" + paramString);
    Log.v("GameColumeActivity", "DownloadUpdate pro:" + paramInt);
    if (this.activity.applicationAdapter != null)
      this.activity.applicationAdapter.notifyDataSetChanged();
  }
}
