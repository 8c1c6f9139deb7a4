package com.privaria.easyGame.activity;

import android.view.MotionEvent;
import android.view.View;

class HomeSwipeTouchListener implements View.OnTouchListener {

	final MainActivity activity;

	HomeSwipeTouchListener(MainActivity activity) {
		this.activity = activity;
	}

	public boolean onTouch(View v, MotionEvent event) {

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			activity.showNextPage();
		}
		return true;

	}

}
