package com.privaria.easyGame.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;

class GameOpenTouchListener implements View.OnTouchListener {

	final MainActivity activity;

	GameOpenTouchListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			MainActivity.myGameImage
					.setImageResource(R.drawable.main_item_pressed);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			Intent intent = new Intent(activity, MyGameActivity.class);
			activity.startActivity(intent);
			MainActivity.myGameImage.setImageResource(0);
			activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
		}

		return true;
	}
}
