package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Keeps the bottom panel in step with the service: "com.easyting.progress" moves the progress bar
 * (position as progress, buffer as secondary progress, as on the player screen),
 * "com.easyting.button" the play button and "com.easyting.current" the song info.
 */
class PanelBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("com.easyting.progress".equals(intent.getAction())) {
			// Missing totals default to 1, and totals of zero or below skip the update, so nothing
			// is divided by zero.
			int total = intent.getIntExtra("total", 1);
			int supTotal = intent.getIntExtra("sectotal", 1);
			if (total > 0)
				BaseActivity.progressBar.setProgress(intent.getIntExtra("position", 0) * 100 / total);
			if (supTotal > 0)
				BaseActivity.progressBar.setSecondaryProgress(intent.getIntExtra("secposition", 0) * 100 / supTotal);
		} else if ("com.easyting.button".equals(intent.getAction())) {
			// A missing play extra shows the paused state.
			BaseActivity.showPlayState(intent.getBooleanExtra("play", false));
		} else {
			BaseActivity.showSong();
		}
	}
}
