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
			activity.isInitialized = true;
			activity.retryCount = (int) event.getX();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			int currentX = (int) event.getX();
			Log.i("MainActivity", "flipper ACTION_MOVE");
			if ((activity.retryCount - currentX) > 100
					&& activity.isInitialized) {
				activity.showNextPage();
				activity.isInitialized = false;
			}
			if ((activity.retryCount - currentX) < -100
					&& activity.isInitialized) {
				activity.showPreviousPage();
				activity.isInitialized = false;
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			Log.i("MainActivity", "flipper ACTION_UP");
			if (activity.isInitialized) {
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
