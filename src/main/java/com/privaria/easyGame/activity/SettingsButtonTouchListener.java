package com.privaria.easyGame.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;

class SettingsButtonTouchListener implements View.OnTouchListener {

	final MainActivity activity;

	SettingsButtonTouchListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			v.setBackgroundResource(R.drawable.setting_press);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			v.setBackgroundResource(R.drawable.setting);
			Intent intent = new Intent(activity, SettingsActivity.class);
			activity.startActivity(intent);
		}

		return true;
	}
}
