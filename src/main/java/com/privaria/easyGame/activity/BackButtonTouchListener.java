package com.privaria.easyGame.activity;

import android.view.MotionEvent;
import android.view.View;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;

class BackButtonTouchListener implements View.OnTouchListener {

	final MainActivity activity;

	BackButtonTouchListener(MainActivity activity) {
		this.activity = activity;
	}

	public boolean onTouch(View v, MotionEvent event) {
		boolean handled = true;
		if (activity.currentPageIndex != 0) {
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			MainActivity.backgroundTopImage
					.setBackgroundResource(R.drawable.gotoback_press);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			MainActivity.backgroundTopImage
					.setBackgroundResource(R.drawable.gotoback);
			activity.restartActivity();
		}
		return handled;
	}

}
