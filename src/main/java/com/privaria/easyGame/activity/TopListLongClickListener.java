package com.privaria.easyGame.activity;

import android.util.Log;
import android.view.View;

class TopListLongClickListener implements View.OnLongClickListener {

	final MainActivity activity;

	TopListLongClickListener(MainActivity activity) {
		this.activity = activity;
	}

	public boolean onLongClick(View v) {
		Log.i("MainActivity", "MainActivity long click!!!!");
		// Returning false leaves the long click unconsumed, so other handling continues.
		return false;
	}

}
