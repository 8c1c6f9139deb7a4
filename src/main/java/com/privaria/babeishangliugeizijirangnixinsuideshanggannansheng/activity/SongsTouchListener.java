package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;

/**
 * The app's own album tile: a drag of over 100 px turns the page, a tap opens the songs of
 * AppConfig.songListUrl.
 */
class SongsTouchListener implements View.OnTouchListener {

	final MainActivity activity;

	SongsTouchListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// downX and enabled are shared with the other home tiles, and each press resets them.
			activity.enabled = true;
			activity.downX = (int) event.getX();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			int currentX = (int) event.getX();
			// Dragging more than 100 px left turns to the next page, and the same distance right
			// turns back. Only one turn happens per press.
			if (activity.downX - currentX > 100 && activity.enabled) {
				activity.showNextPage();
				activity.enabled = false;
			}
			if (activity.downX - currentX < -100 && activity.enabled) {
				activity.showPreviousPage();
				activity.enabled = false;
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// The album opens only if no page turned during this press.
			if (activity.enabled) {
				Intent intent = new Intent(activity, TopSongsActivity.class);
				// These extra keys, including the spelling "detial", match those sent by
				// TopItemTouchListener to the same screen.
				intent.putExtra("name", AppConfig.summary);
				intent.putExtra("url", AppConfig.songListUrl);
				intent.putExtra("image", AppConfig.defaultImageUrl);
				intent.putExtra("detial", AppConfig.description);
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			}
		}
		return true;
	}
}
