/*
 * Relays download service events to the game detail activity. Start, pause, progress, finish and
 * failure each log the event and call refreshView, so the screen shows the new state. A finish
 * also hides the progress view, and a failure shows a retry toast. The all-finished event is
 * ignored.
 */
package com.privaria.easyGame.activity;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;
import com.privaria.easyGame.utils.DownloadListener;

class GameDetailDownloadListener implements DownloadListener {
	
	final GameDetailActivity activity;
		
	GameDetailDownloadListener(GameDetailActivity base) {
		activity = base;
	}
	
    public void onAllFinished() {
    }
   
    public void onDownloadStarted(String name) {
 	    Log.v(GameDetailActivity.TAG, "DownloadStart name:"+name);
 	    activity.refreshView();
    }
    
    public void onDownloadFinished( String name ) {
	    Log.v(GameDetailActivity.TAG, "DownloadFinish name:"+name);
	    activity.progressView.setVisibility(View.GONE);
	    activity.refreshView();
    }

    public void onPaused(String name, long position) {
	    Log.v(GameDetailActivity.TAG, "DownloadPause name:"+name);
	    Log.v(GameDetailActivity.TAG, "DownloadPause position:"+position);
	    activity.refreshView();
    }
    
    /**
     * Runs for every progress report, so refreshView is called as often as the service reports
     * progress.
     */
    public void onProgress(String name, int pro) {
        Log.v(GameDetailActivity.TAG, "DownloadUpdate name:"+name);
        Log.v(GameDetailActivity.TAG, "DownloadUpdate pro:"+pro);
	    activity.refreshView();
    }
    
    public void onDownloadFailed( String name ) {
	    Log.v(GameDetailActivity.TAG, "DownloadError name:"+name);
	    Toast.makeText(activity.getApplication(), R.string.download_again, Toast.LENGTH_LONG).show();
    	activity.refreshView();
	    
    }
}
