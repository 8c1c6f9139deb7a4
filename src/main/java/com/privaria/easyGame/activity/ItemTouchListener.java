/*
 * Handles touches on one of the main page's game tiles. A press highlights the tile, and a mostly
 * level horizontal drag flips the page. A release that followed neither a flip nor a long press
 * opens GameDetailActivity for the matching listData entry. isEnabled, isLongPressed, firstDownX/Y
 * and backgroundImage are shared with the other MainActivity listeners, which keep one gesture
 * state between them.
 */
package com.privaria.easyGame.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;

class ItemTouchListener implements View.OnTouchListener {
	final MainActivity activity;
	/**
	 * Index of this tile in firstPageImages and in listData; both must have an entry at it.
	 */
	private final int position;
	
	ItemTouchListener(MainActivity mainActivity, int positionIndex){
		activity = mainActivity;
		position = positionIndex;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			Log.i("MainActivity", "++++imgMain ACTION_DOWN");
			activity.isEnabled = true;
			// Local touch points are shifted by the tile's place in a grid two wide, e.g. position
			// 3 adds 174 to y and 189 to x, so points from different tiles compare in one frame.
			activity.firstDownY = (position / 2)
					* 174 + 0 + (int) event.getY();
			activity.firstDownX = (position % 2)
					* 189 + 0 + (int) event.getX();
			Log.e("MainActivity", "keydown mFirstDownX =" + activity.firstDownX);
			MainActivity.firstPageImages[position]
					.setImageResource(R.drawable.main_item_pressed);
			// Recording the pressed tile lets FlipTouchListener clear its highlight on release.
			MainActivity.backgroundImage = MainActivity.firstPageImages[position];

		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			int newY = (position / 2) * 174 + 0
					+ (int) event.getY();
			int newX = (position % 2) * 189 + 0
					+ (int) event.getX();
			Log.e("MainActivity", "mFirstDownX =" + activity.firstDownX);
			Log.e("MainActivity", "newX =" + newX);

			// While isEnabled is set, this passes only while vertical drift stays within 6 px
			// either way. Once it is cleared, the test always passes, but both flip branches need
			// isEnabled, so nothing happens.
			if ((activity.firstDownY - newY < 6 || !activity.isEnabled)
					&& (activity.firstDownY - newY > -6 || !activity.isEnabled)) {
				// A drag of 150 px or more to the left flips forward, and 150 px or more to the
				// right flips back. A flip clears isEnabled, so the release will not also open the
				// game.
				if (activity.firstDownX - newX >= 150 && activity.isEnabled) {
					activity.showNextPage();
					activity.isEnabled = false;
					MainActivity.firstPageImages[position].setImageResource(0);
				} else if (activity.firstDownX - newX <= -150
						&& activity.isEnabled) {
					activity.showPreviousPage();
					activity.isEnabled = false;
					MainActivity.firstPageImages[position].setImageResource(0);
				}
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			MainActivity.backgroundImage = null;
			Log.i("MainActivity", "++++imgMain ACTION_UP");
			MainActivity.firstPageImages[position].setImageResource(0);
			// Details open only if no flip cleared isEnabled and no long press was flagged; a
			// flagged long press is consumed here by resetting the flag.
			if (activity.isEnabled) {
				if (!activity.isLongPressed) {
					Intent intent = new Intent();
					intent.setClass(activity, GameDetailActivity.class);
					Bundle bundle = new Bundle();
					// The values follow how AdvertisementLoader packed each Application into
					// VideoInfo: size holds the id, url the package name, description the download
					// URL, poster the APK name and director the icon URL.
					bundle.putLong("appID",
							activity.listData.get(position).getSize());
					bundle.putString("appName",
							activity.listData.get(position).getName());
					bundle.putString("packageName",
							activity.listData.get(position).getUrl());
					bundle.putString("downloadUrl",
							activity.listData.get(position).getDescription());
					bundle.putString("imageName",
							activity.listData.get(position).getRegion());
					bundle.putString("packagesize",
							activity.listData.get(position).getCategory());
					bundle.putString("packageAPKname",
							activity.listData.get(position).getPoster());
					bundle.putString("gameintroduce", activity.listData
							.get(position).getGenre());
					bundle.putStringArrayList("pics", activity.listData
							.get(position).getEpisodes());
					bundle.putString("imageIcoUri", activity.listData
							.get(position).getDirector());
					intent.putExtras(bundle);
					activity.startActivity(intent);
					activity.overridePendingTransition(R.anim.zoomin,
							R.anim.zoomout);
					activity.isEnabled = false;
				} else if (activity.isLongPressed) {
					activity.isLongPressed = false;
				}
			}
		}
		// Returning true consumes the gesture from the down event on, so this tile keeps receiving
		// the move and up events the logic needs.
		return true;
	}

}
