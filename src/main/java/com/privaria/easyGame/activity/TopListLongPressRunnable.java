package com.privaria.easyGame.activity;

import android.util.Log;

/**
 * Marks the long press so the next up event does not count as a tap, then cancels any pending
 * run of this task.
 */
class TopListLongPressRunnable implements Runnable {
	final MainActivity activity;
	
	TopListLongPressRunnable(MainActivity mainActivity){
		activity = mainActivity;
	}

	@Override
	public void run() {
		Log.i("MainActivity", "MainActivity generateTopList");
		// Set when a press lasts long enough for this task to run; the up handler then skips the
		// tap launch.
		activity.isLongPressed = true;

		// Remove icons are shown on every page except page 1.
		if (activity.currentPageIndex != 1) {
			activity.showRemoveIcons();
		}
		activity.mainHandler.removeCallbacks(activity.topListRunnable);
	}
}
