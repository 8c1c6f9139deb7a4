package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * More button: each release turns to the next page. It has no pressed image and no drag handling.
 */
class MoreTouchListener implements View.OnTouchListener {

	final MainActivity activity;

	MoreTouchListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			activity.showNextPage();
		}
		return true;
	}
}
