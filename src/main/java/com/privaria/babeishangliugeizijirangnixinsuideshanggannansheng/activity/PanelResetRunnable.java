package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

/**
 * Restores the pressed panel button to its normal image after the 200 ms the click handler posts.
 */
class PanelResetRunnable implements Runnable {

	final BaseActivity activity;

	PanelResetRunnable(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// This restores whichever view and icon were stored last, so a newer press overwrites one
		// that is still pending.
		activity.lastPressedView.setBackgroundResource(activity.lastPressedIcon);
	}
}
