package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;

/**
 * Puts a downloaded home icon image (arg1 = icon index, obj = Drawable or null) in place.
 */
class ImageHandler extends Handler {

	final MainActivity activity;

	ImageHandler(MainActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message message) {
		int pos = message.arg1;
		Log.i("MainActivity", "image handleMessage pos = " + pos);
		// obj is null when the download produced no image.
		Drawable drawable = (Drawable) message.obj;
		// Only indexes below 40 are applied to topListIcons. Any others are ignored.
		if (pos < 40) {
			if (drawable == null) {
				// With no image, the placeholder is shown instead.
				MainActivity.topListIcons[pos]
						.setBackgroundResource(R.drawable.main_noimage);
			} else {
				MainActivity.topListIcons[pos].setBackgroundDrawable(drawable);
			}
		}
	}
}
