package com.privaria.easyGame.activity;

import android.content.Intent;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;

/**
 * Touch handler of one home tile: a tap opens its list, a drag over 100 pixels turns the page, and
 * a long press may start remove mode.
 */
class TopListTouchListener implements View.OnTouchListener {

	final MainActivity activity;

	private final String image;

	private final String gameType;

	private final String kind;

	private final Integer gameId;

	private final int position;

	TopListTouchListener(MainActivity activity, String image, int position,
			String kind, String gameType, Integer gameId) {
		this.activity = activity;
		this.image = image;
		this.kind = kind;
		this.position = position;
		this.gameType = gameType;
		this.gameId = gameId;
	}

	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			Log.i("MainActivity", "imgMain ACTION_DOWN");
			activity.isPressed = true;
			activity.downX = (int) event.getX();
			activity.selectedPath = image;
			if (!activity.isRemoveMode) {
				activity.mainHandler.postDelayed(activity.topListRunnable, 1000);
				MainActivity.topListImages[position]
						.setImageResource(R.drawable.main_item_pressed);
			}
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			int newX = (int) event.getX();
			Log.i("MainActivity", "imgMain ACTION_MOVE");
			// A drag left of over 100 pixels, e.g. from 300 to 190, turns to the next page and
			// cancels the tap for this press.
			if ((activity.downX - newX) > 100
					&& activity.isPressed) {
				activity.showNextPage();
				activity.isPressed = false;
				activity.hasFlipped = true;
			}
			if ((activity.downX - newX) < -100
					&& activity.isPressed) {
				activity.showPreviousPage();
				activity.isPressed = false;
				activity.hasFlipped = true;
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			Log.i("MainActivity", "imgMain ACTION_UP");
			activity.mainHandler.removeCallbacks(activity.topListRunnable);
			// The pressed image clears after a flip, after a plain tap, or after a long press on
			// page 1.
			if (activity.hasFlipped) {
				MainActivity.topListImages[position].setImageResource(0);
			} else if (!activity.isLongPressed && !activity.isRemoveMode) {
				MainActivity.topListImages[position].setImageResource(0);
			}
			if (activity.isLongPressed && activity.currentPageIndex == 1) {
				MainActivity.topListImages[position].setImageResource(0);
			}

			if (activity.hasFlipped) {
				activity.hasFlipped = false;
			}

			if (activity.isPressed) {
				if (!activity.isLongPressed && !activity.isRemoveMode) {
					// A kind ending in "top" opens HotGameActivity; any other kind opens
					// GameColumeActivity and also passes gameId.
					if (kind.endsWith("top")) {
						Intent intent = new Intent(activity,
								HotGameActivity.class);
						intent.putExtra("GameType", gameType);
						Log.e("mainactivity", "colume =" + gameType);
						activity.startActivity(intent);
					} else {
						Intent intent = new Intent();
						intent.setClass(activity, GameColumeActivity.class);
						intent.putExtra("GameType", gameType);
						intent.putExtra("GameId", gameId);
						Log.e("mainactivity", "strType =" + gameType);
						activity.startActivity(intent);
					}
					activity.overridePendingTransition(R.anim.zoomin,
							R.anim.zoomout);
				} else {
					if (activity.isRemoveMode
							&& position >= AppUtils.firstCustomIndex) {
						Log.i("MainActivity", "MainActivity delete type is "
								+ activity.selectedPath);
						activity.deleteTopListItem(activity.selectedPath, position);
					}
					// A long press off page 1 enters remove mode on release; on page 1 it only
					// clears the flag.
					if (activity.isLongPressed && activity.currentPageIndex != 1) {
						activity.isLongPressed = false;
						activity.isRemoveMode = true;
					} else if (activity.isLongPressed) {
						activity.isLongPressed = false;
					}
				}
			}
		}
		return true;
	}

}
