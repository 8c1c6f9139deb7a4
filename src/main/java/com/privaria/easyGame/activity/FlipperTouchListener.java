package com.privaria.easyGame.activity;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class FlipperTouchListener implements View.OnTouchListener {

	final MainActivity activity;

	FlipperTouchListener(MainActivity activity) {
		this.activity = activity;
	}

	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			Log.i("MainActivity", "flipper ACTION_DOWN");
			activity.isPressed = true;
			activity.downX = (int) event.getX();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			int currentX = (int) event.getX();
			Log.i("MainActivity", "flipper ACTION_MOVE");
			if ((activity.downX - currentX) > 100
					&& activity.isPressed) {
				activity.showNextPage();
				activity.isPressed = false;
			}
			if ((activity.downX - currentX) < -100
					&& activity.isPressed) {
				activity.showPreviousPage();
				activity.isPressed = false;
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			Log.i("MainActivity", "flipper ACTION_UP");
			if (activity.isPressed) {
				Log.i("MainActivity", "flipper ACTION_UP isRemoveState ="
						+ activity.isRemoveMode);
				if (activity.isRemoveMode) {
					activity.clearRemoveMode();
					activity.generateTopList();
				}
			}
		}
		return true;
	}

}
