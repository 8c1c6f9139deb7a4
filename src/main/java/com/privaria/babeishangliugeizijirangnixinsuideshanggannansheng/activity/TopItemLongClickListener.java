package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.util.Log;
import android.view.View;

class TopItemLongClickListener implements View.OnLongClickListener {

	final MainActivity activity;

	TopItemLongClickListener(MainActivity activity) {
		this.activity = activity;
	}

	public boolean onLongClick(View v) {
		Log.i("MainActivity", "MainActivity long click!!!!");
		// Returning false leaves the long press unconsumed, so other handling of it goes on.
		return false;
	}
}
