package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.widget.ImageView;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;

/**
 * Blinks the playing mark on a home icon every 500 ms while music plays.
 */
class PlayingIconRunnable implements Runnable {

	final ImageView icon;

	private boolean shown = true;

	PlayingIconRunnable(ImageView icon) {
		this.icon = icon;
	}

	@Override
	public void run() {
		// The flag starts true, so the first run hides the mark. Resource 0 clears the image.
		shown = !shown;
		icon.setImageResource(shown ? R.drawable.main_playing2 : 0);
		// The runnable reposts every 500 ms on the static playingHandler until it is removed
		// there.
		MainActivity.playingHandler.postDelayed(this, 500);
	}
}
