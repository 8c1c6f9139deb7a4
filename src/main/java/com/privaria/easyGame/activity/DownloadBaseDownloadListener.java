/*
 * Download-event listener for DownloadBaseListActivity. Start, progress and pause events redraw
 * the rows, which re-read the service's records. A failure first shows a retry toast and then,
 * like completion, rebuilds the list through refreshList.
 */
package com.privaria.easyGame.activity;

import android.widget.Toast;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;
import com.privaria.easyGame.utils.DownloadListener;

class DownloadBaseDownloadListener implements DownloadListener {

	final DownloadBaseListActivity activity;

	DownloadBaseDownloadListener(DownloadBaseListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAllFinished() {
	}

	@Override
	public void onDownloadStarted(final String name) {
		// Skipped while the activity has no adapter. The same guard holds for progress and pause.
		if (activity.adapter != null) {
			activity.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onDownloadFailed(final String name) {
		Toast.makeText(activity.getApplication(),
				R.string.download_again, Toast.LENGTH_LONG)
				.show();
		activity.refreshList();
	}

	@Override
	public void onDownloadFinished(final String name) {
		activity.refreshList();
	}

	@Override
	public void onProgress(final String name, final int progress) {
		if (activity.adapter != null) {
			activity.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onPaused(final String name, final long position) {
		if (activity.adapter != null) {
			activity.adapter.notifyDataSetChanged();
		}
	}

}
