package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.content.Intent;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;

/**
 * A pinned chart's home icon. A press held for a second enters delete mode, a drag of over 100 px
 * turns the page, a tap opens the chart's songs, and in delete mode a tap on a marked icon (index
 * 5 on) removes the chart.
 */
class TopItemTouchListener implements View.OnTouchListener {

	final MainActivity activity;
	private final String rootUrl;
	private final int index;
	private final String name;
	private final String imagePath;
	private final String detail;

	TopItemTouchListener(MainActivity activity, String rootUrl, int index,
			String name, String imagePath, String detail) {
		this.activity = activity;
		this.rootUrl = rootUrl;
		this.index = index;
		this.name = name;
		this.imagePath = imagePath;
		this.detail = detail;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			Log.i("MainActivity", "topItem ACTION_DOWN");
			activity.enabled = true;
			activity.downX = (int) event.getX();
			// pendingPath is set on every press and is the path that deleteTopItem receives on
			// release.
			activity.pendingPath = rootUrl;
			if (!activity.deleteMode) {
				// If the press is held 1000 ms, DeleteModeRunnable enters delete mode and clears
				// enabled, so the release that follows does nothing.
				activity.topHandler.postDelayed(activity.deleteModeRunnable, 1000);
			}
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			int currentX = (int) event.getX();
			// A drag turns the page but does not cancel the pending switch to delete mode. Only
			// the release cancels it.
			if (activity.downX - currentX > 100 && activity.enabled) {
				activity.showNextPage();
				activity.enabled = false;
			}
			if (activity.downX - currentX < -100 && activity.enabled) {
				activity.showPreviousPage();
				activity.enabled = false;
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			Log.i("MainActivity", "topItem ACTION_UP");
			// A release before 1000 ms cancels the pending switch to delete mode.
			activity.topHandler.removeCallbacks(activity.deleteModeRunnable);
			// The tap counts only if neither a page turn nor the long press happened during this
			// press.
			if (activity.enabled) {
				if (!activity.deleteMode) {
					Intent intent = new Intent(activity, TopSongsActivity.class);
					intent.putExtra("name", name);
					intent.putExtra("url", rootUrl);
					intent.putExtra("image", imagePath);
					intent.putExtra("detial", detail);
					activity.startActivity(intent);
					activity.overridePendingTransition(R.anim.zoomin,
							R.anim.zoomout);
				} else if (index >= 5) {
					activity.deleteTopItem(activity.pendingPath, index);
				}
			}
		}
		return true;
	}
}
