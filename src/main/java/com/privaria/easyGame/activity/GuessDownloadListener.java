/*
 * Receives download callbacks for the guess list and redraws the list on each of them, so rows
 * re-read their download state in GuessListAdapter.getView. A failure also shows a retry toast.
 */
package com.privaria.easyGame.activity;

import android.util.Log;
import android.widget.Toast;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;
import com.privaria.easyGame.utils.DownloadListener;

class GuessDownloadListener implements DownloadListener {
	final GuessListActivity activity;
	
	GuessDownloadListener(GuessListActivity guessListActivity){
		activity = guessListActivity;
	}

	/**
	 * Left empty, so no list refresh happens for this event.
	 */
	@Override
	public void onAllFinished() {
	}

	@Override
	public void onDownloadFailed(String appName) {
		Log.v("GuessListActivity", "DownloadError name:" + appName);
		Toast.makeText(activity.getApplication(), R.string.download_again,
				Toast.LENGTH_LONG).show();
		// Each refresh in this class is guarded, since the adapter field may still be null when a
		// callback arrives.
		if (activity.adapter != null) {
			activity.adapter.notifyDataSetChanged();
		}

	}

	@Override
	public void onProgress(String appName, int progress) {
		Log.v("GuessListActivity", "DownloadUpdate name:" + appName);
		Log.v("GuessListActivity", "DownloadUpdate pro:" + progress);
		
		
		// The progress value is only logged here; the bar takes its value from
		// DownloadInfo.progress when getView runs.
		if (activity.adapter != null) {
			activity.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onPaused(String appName, long position) {
		Log.v("GuessListActivity", "DownloadPause name:" + appName);
		Log.v("GuessListActivity", "DownloadPause position:" + position);

		if (activity.adapter != null) {
			activity.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onDownloadFinished(String appName) {
		if (activity.adapter != null) {
			activity.adapter.notifyDataSetChanged();
		}

		Log.v("GuessListActivity", "DownloadFinish name:" + appName);

	}

	@Override
	public void onDownloadStarted(String appName) {

		Log.v("GuessListActivity", "DownloadStart name:" + appName);
		if (activity.adapter != null) {
			activity.adapter.notifyDataSetChanged();
		}
	}
}
