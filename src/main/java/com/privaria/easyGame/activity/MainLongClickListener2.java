package com.privaria.easyGame.activity;

import android.util.Log;
import android.view.View;

class MainLongClickListener2 implements View.OnLongClickListener {

	final MainActivity activity;

	MainLongClickListener2(MainActivity activity) {
		this.activity = activity;
	}

	public boolean onLongClick(View v) {
		Log.i("MainActivity", "MainActivity long click!!!!");
		return false;
	}

}
