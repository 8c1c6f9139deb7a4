/*
 * Restores the activity's background view to its stored resource, then removes the pending reset
 * callback from the root view.
 */
package com.privaria.easyGame.activity;

class BackgroundResetTask implements Runnable {

	final BaseActivity activity;

	BackgroundResetTask(BaseActivity base) {
		activity = base;
	}

	public void run() {
		activity.backgroundView.setBackgroundResource(activity.backgroundResId);
		activity.rootView.removeCallbacks(activity.resetRunnable);
	}
	
}
