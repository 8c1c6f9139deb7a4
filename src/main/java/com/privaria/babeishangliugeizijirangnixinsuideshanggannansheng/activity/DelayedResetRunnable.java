package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

/**
 * Runs after a home icon was removed: leaves delete mode and rebuilds the pages.
 */
class DelayedResetRunnable implements Runnable {

	final MainActivity activity;

	DelayedResetRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Delete mode is cleared first, and then the chart pages are rebuilt.
		activity.resetDeleteMode();
		activity.generateTopList();
	}
}
