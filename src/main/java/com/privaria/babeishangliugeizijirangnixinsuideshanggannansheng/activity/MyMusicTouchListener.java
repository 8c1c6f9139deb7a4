package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;

/**
 * The "my music" tile: a drag of over 100 px turns the page, a tap opens the local songs.
 */
class MyMusicTouchListener implements View.OnTouchListener {

	final MainActivity activity;

	MyMusicTouchListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.enabled = true;
			// downX and enabled are shared on the activity with the other home tiles, and each
			// press resets them.
			activity.downX = (int) event.getX();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			int currentX = (int) event.getX();
			// Dragging more than 100 px left turns to the next page. For example, a press at 250
			// that is now at 120 gives 130.
			if (activity.downX - currentX > 100 && activity.enabled) {
				activity.showNextPage();
				// Only one page turns per press, and the tap on release is cancelled.
				activity.enabled = false;
			}
			if (activity.downX - currentX < -100 && activity.enabled) {
				activity.showPreviousPage();
				activity.enabled = false;
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// The local songs open only if no page turned during this press.
			if (activity.enabled) {
				Intent intent = new Intent(activity, LocalSongsActivity.class);
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			}
		}
		return true;
	}
}
