/*
 * Handles touches on the refresh control the same way ItemTouchListener handles a tile. A press
 * highlights it, a level horizontal drag of 150 px flips the page, and a plain release reloads the
 * data through loadDataAsync. The coordinates and flags live in MainActivity, so all the listeners
 * share one gesture state.
 */
package com.privaria.easyGame.activity;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;

class MainTouchListener implements View.OnTouchListener {
	final MainActivity activity;
	
	MainTouchListener(MainActivity mainActivity){
		activity = mainActivity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			Log.i("MainActivity", "++++imgMain ACTION_DOWN");
			activity.isEnabled = true;
			// The fixed offsets shift local coordinates into the shared frame other listeners use
			// for firstDownY and firstDownX.
			activity.firstDownY = (int) event.getY() + (1080 / 4);
			// 1080 / 4 is 270, so a press at local (10, 20) is stored as x 103, y 290.
			activity.firstDownX = (int) event.getX() + 93;
			Log.e("MainActivity", "keydown mFirstDownX ="
					+ activity.firstDownX);
			activity.refreshView
					.setImageResource(R.drawable.refresh_pressed);
			// Lets FlipTouchListener clear the pressed image when it handles the up event.
			MainActivity.backgroundImage = activity.refreshView;

		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			int newY = (int) event.getY() + (1080 / 4);
			int newX = (int) event.getX() + 93;
			Log.e("MainActivity", "mFirstDownX =" + activity.firstDownX);
			Log.e("MainActivity", "newX =" + newX);
			// While enabled, this passes only while the finger stays within 6 px of the press
			// vertically.
			if ((activity.firstDownY - newY < 6 || !activity.isEnabled)
					&& (activity.firstDownY - newY > -6 || !activity.isEnabled)) {
				// A flip clears isEnabled and the highlight, so the later release does not also
				// reload.
				if (activity.firstDownX - newX >= 150 && activity.isEnabled) {
					activity.showNextPage();
					activity.isEnabled = false;
					activity.refreshView.setImageResource(0);
				} else if (activity.firstDownX - newX <= -150
						&& activity.isEnabled) {
					activity.showPreviousPage();
					activity.isEnabled = false;
					activity.refreshView.setImageResource(0);
				}
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			MainActivity.backgroundImage = null;
			Log.i("MainActivity", "++++imgMain ACTION_UP");
			activity.refreshView.setImageResource(0);
			// The reload runs only for a release that followed neither a flip nor a flagged long
			// press; a flagged long press is reset instead.
			if (activity.isEnabled) {
				if (!activity.isLongPressed) {
					activity.loadDataAsync();
					activity.overridePendingTransition(R.anim.zoomin,
							R.anim.zoomout);
					activity.isEnabled = false;
				} else if (activity.isLongPressed) {
					activity.isLongPressed = false;
				}
			}
		}
		// Returns true so the control keeps receiving the move and up events of this gesture.
		return true;
	}
}
