package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;

/**
 * Home screen add button. It shows the pressed image while held, and on release it restores the
 * image and opens the chart list.
 */
class AddTouchListener implements View.OnTouchListener {

	final MainActivity activity;

	AddTouchListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			v.setBackgroundResource(R.drawable.main_add_pressed);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			v.setBackgroundResource(R.drawable.main_add);
			Intent intent = new Intent(activity, TopListActivity.class);
			activity.startActivity(intent);
		}
		// Returning true consumes the gesture, so this view also gets the MOVE and UP events that
		// follow.
		return true;
	}
}
