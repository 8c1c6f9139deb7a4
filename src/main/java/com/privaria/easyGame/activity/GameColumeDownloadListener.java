/*
 * Receives download events and redraws the application list so each row re-reads its state and
 * progress from MultiDownloadService. Every event except onAllFinished calls notifyDataSetChanged
 * when the adapter exists, and a failure also shows a toast.
 */
package com.privaria.easyGame.activity;

import android.util.Log;
import android.widget.Toast;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;
import com.privaria.easyGame.utils.DownloadListener;

class GameColumeDownloadListener
  implements DownloadListener
{
  final GameColumeActivity activity;

  GameColumeDownloadListener(GameColumeActivity activity)
  {
    this.activity = activity;
  }

  /**
   * The per-file events already refresh the list, so this event does nothing.
   */
  @Override
  public void onAllFinished()
  {
  }

  @Override
  public void onDownloadFailed(String name)
  {
    Log.v("GameColumeActivity", "DownloadError name:" + name);
    // The toast uses the application object as its context, not the activity.
    Toast.makeText(this.activity.getApplication(), R.string.download_again, Toast.LENGTH_LONG).show();
    // When applicationAdapter is still null, the event is only logged and toasted, with no redraw.
    if (this.activity.applicationAdapter != null)
      this.activity.applicationAdapter.notifyDataSetChanged();
  }

  @Override
  public void onDownloadFinished(String name)
  {
    if (this.activity.applicationAdapter != null)
      this.activity.applicationAdapter.notifyDataSetChanged();
    Log.v("GameColumeActivity", "DownloadFinish name:" + name);
  }

  @Override
  public void onDownloadStarted(String name)
  {
    Log.v("GameColumeActivity", "DownloadStart name:" + name);
    if (this.activity.applicationAdapter != null)
      this.activity.applicationAdapter.notifyDataSetChanged();
  }

  @Override
  public void onPaused(String name, long position)
  {
    Log.v("GameColumeActivity", "DownloadPause name:" + name);
    Log.v("GameColumeActivity", "DownloadPause position:" + position);
    if (this.activity.applicationAdapter != null)
      this.activity.applicationAdapter.notifyDataSetChanged();
  }

  @Override
  public void onProgress(String name, int progress)
  {
    Log.v("GameColumeActivity", "DownloadUpdate name:" + name);
    Log.v("GameColumeActivity", "DownloadUpdate pro:" + progress);
    // Each progress tick rebinds every visible row, which is how the progress bars advance.
    if (this.activity.applicationAdapter != null)
      this.activity.applicationAdapter.notifyDataSetChanged();
  }
}
