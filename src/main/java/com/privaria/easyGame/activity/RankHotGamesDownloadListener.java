/*
 * Download-event listener for RankHotGamesActivity. Start, failure, finish, progress and pause
 * events each log the name and redraw the game list through gameAdapter, so each row re-reads its
 * state from MultiDownloadService. A failure also shows a retry toast. Unlike the download-list
 * listener, it never reloads the list itself.
 */
package com.privaria.easyGame.activity;

import android.util.Log;
import android.widget.Toast;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;
import com.privaria.easyGame.utils.DownloadListener;

class RankHotGamesDownloadListener implements DownloadListener {

	final RankHotGamesActivity activity;

	RankHotGamesDownloadListener(RankHotGamesActivity activity) {
		this.activity = activity;
	}

	/**
	 * Completion of all downloads needs no action here.
	 */
	@Override
	public void onAllFinished() {
	}

	@Override
	public void onDownloadStarted(final String name) {
		Log.v("RankHotGamesActivity", "DownloadStart name:" + name);
		// Skipped while the activity has no adapter. The same guard holds in every handler below.
		if (activity.gameAdapter != null) {
			activity.gameAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onDownloadFailed(final String name) {
		Log.v("RankHotGamesActivity", "DownloadError name:" + name);
		Toast.makeText(activity.getApplication(),
				R.string.download_again, Toast.LENGTH_LONG)
				.show();
		if (activity.gameAdapter != null) {
			activity.gameAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onDownloadFinished(final String name) {
		if (activity.gameAdapter != null) {
			activity.gameAdapter.notifyDataSetChanged();
		}
		Log.v("RankHotGamesActivity", "DownloadFinish name:" + name);

	}

	@Override
	public void onProgress(final String name, final int progress) {
		Log.v("RankHotGamesActivity", "DownloadUpdate name:" + name);
		// Each progress update logs twice and redraws the whole list.
		Log.v("RankHotGamesActivity", "DownloadUpdate pro:" + progress);
		if (activity.gameAdapter != null) {
			activity.gameAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onPaused(final String name, final long position) {
		Log.v("RankHotGamesActivity", "DownloadPause name:" + name);
		Log.v("RankHotGamesActivity", "DownloadPause position:" + position);
		if (activity.gameAdapter != null) {
			activity.gameAdapter.notifyDataSetChanged();
		}
	}
}
