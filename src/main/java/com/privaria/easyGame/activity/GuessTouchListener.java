package com.privaria.easyGame.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;

class GuessTouchListener implements View.OnTouchListener {

	final MainActivity activity;

	GuessTouchListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			view.setBackgroundResource(R.drawable.main_settings_pressed);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			view.setBackgroundResource(R.drawable.main_settings);
			Intent intent = new Intent(activity, GuessListActivity.class);
			activity.startActivity(intent);
		}

		return true;
	}
}
