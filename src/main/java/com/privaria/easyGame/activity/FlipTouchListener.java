/*
 * Turns a horizontal drag on the page flipper into one page change of MainActivity, sharing
 * isEnabled and the down coordinates with the other MainActivity touch listeners.
 */
package com.privaria.easyGame.activity;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class FlipTouchListener implements View.OnTouchListener {
	final MainActivity activity;
	
	FlipTouchListener(MainActivity mainActivity){
		activity = mainActivity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			Log.i("MainActivity", "mFirstflipper ACTION_DOWN");
			// isEnabled arms one flip per gesture; it is cleared after a flip and on release, so a
			// long drag changes the page only once.
			activity.isEnabled = true;
			activity.firstDownY = (int) event.getY();
			activity.firstDownX = (int) event.getX();
			Log.e("shen", "down mFirstDownX = " + activity.firstDownX);
			Log.e("shen", "down mFirstDownY = " + activity.firstDownY);

		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			int newY = (int) event.getY();
			int newX = (int) event.getX();
			Log.i("MainActivity", "mFirstflipper ACTION_MOVE");
			Log.e("shen", "down mFirstDownX = " + activity.firstDownX);
			Log.e("shen", "down newX = " + newX);
			// A drag of more than 150 px to the left goes to the next page, e.g. down at x=400 and
			// move to x=240 gives 160 and flips. More than 150 px to the right goes back.
			if (activity.firstDownX - newX > 150 && activity.isEnabled) {
				activity.showNextPage();
				activity.isEnabled = false;
			} else if (activity.firstDownX - newX < -150 && activity.isEnabled) {
				activity.showPreviousPage();
				activity.isEnabled = false;
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			Log.i("MainActivity", "mFirstflipper ACTION_UP");
			activity.isEnabled = false;
			// Clears the pressed highlight that a tile or the refresh control left in the shared
			// backgroundImage.
			if (MainActivity.backgroundImage != null) {
				MainActivity.backgroundImage.setImageResource(0);
				MainActivity.backgroundImage = null;
			}
		}
		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}
}
