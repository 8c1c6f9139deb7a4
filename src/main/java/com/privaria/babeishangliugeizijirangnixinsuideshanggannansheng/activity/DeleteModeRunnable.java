package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.util.Log;

/**
 * Long press on a home icon: enters delete mode and marks the removable icons. The release that
 * ends the long press does nothing more.
 */
class DeleteModeRunnable implements Runnable {

	final MainActivity activity;

	DeleteModeRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Log.i("MainActivity", "MainActivity deleteMode");
		// With enabled cleared, the touch listeners skip both the page turn and the tap on the
		// coming release.
		activity.enabled = false;
		activity.deleteMode = true;
		// Delete mode is set before the icons are marked.
		activity.showDeleteIcons();
	}
}
