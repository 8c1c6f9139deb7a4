package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

/**
 * Highlights the lyric line for the playback position in both lyric views, then runs again after
 * 100 ms until stopLrcUpdates removes it.
 */
class LrcUpdateTask implements Runnable {

	final PlayerActivity activity;

	LrcUpdateTask(PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Both views get the same index so they stay on one line.
		int line = activity.getCurrentLineIndex();
		PlayerActivity.mainLrcView.setCurrentLine(line);
		PlayerActivity.mainLrcView.invalidate();
		PlayerActivity.lrcView.setCurrentLine(line);
		PlayerActivity.lrcView.invalidate();
		// The task reposts itself on the shared static handler. To stop it, remove this same
		// instance from that handler.
		PlayerActivity.handler.postDelayed(this, 100);
	}
}
