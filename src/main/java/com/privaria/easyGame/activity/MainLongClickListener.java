/*
 * Long-click handler that only logs; returning false leaves the long click unconsumed.
 */
package com.privaria.easyGame.activity;

import android.util.Log;
import android.view.View;

class MainLongClickListener implements View.OnLongClickListener {
	final MainActivity activity;
	
	MainLongClickListener(MainActivity mainActivity){
		activity = mainActivity;
	}

	@Override
	public boolean onLongClick(View v) {
		Log.i("MainActivity", "MainActivity long click!!!!");
		return false;
	}

}
