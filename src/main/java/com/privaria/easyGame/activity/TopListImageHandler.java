package com.privaria.easyGame.activity;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;

/**
 * Sets a tile's image on this handler's thread: arg1 is the tile index, obj the drawable or null.
 */
class TopListImageHandler extends Handler {

	final MainActivity activity;

	TopListImageHandler(MainActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message message) {
		int position = message.arg1;
		Log.d("devlog", "handleMessage i = " + position);
		Drawable drawable = (Drawable) message.obj;
		// Indexes of 100 or more are dropped.
		if (position < 100) {
			if (drawable == null) {
				activity.topListImages[position]
						.setBackgroundResource(R.drawable.main_noimage);
			} else {
				activity.topListImages[position].setBackgroundDrawable(drawable);
			}
		}
	}

}
