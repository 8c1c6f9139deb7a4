package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.util.Log;
import android.view.View;

class SongsLongClickListener implements View.OnLongClickListener {

	final MainActivity activity;

	SongsLongClickListener(MainActivity activity) {
		this.activity = activity;
	}

	public boolean onLongClick(View v) {
		Log.i("MainActivity", "MainActivity songs long click!!!!");
		// Returning false leaves the long press unconsumed, so other handling of it goes on.
		return false;
	}
}
