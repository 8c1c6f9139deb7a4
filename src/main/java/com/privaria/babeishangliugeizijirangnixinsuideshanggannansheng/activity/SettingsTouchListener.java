package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;

/**
 * Settings button: it shows the pressed image while held, and on release it restores the normal
 * image and opens settings.
 */
class SettingsTouchListener implements View.OnTouchListener {

	final MainActivity activity;

	SettingsTouchListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			v.setBackgroundResource(R.drawable.main_settings_pressed);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			v.setBackgroundResource(R.drawable.main_settings);
			Intent intent = new Intent(activity, SettingsActivity.class);
			activity.startActivity(intent);
		}
		// Consuming the press ensures the view also receives the release.
		return true;
	}
}
