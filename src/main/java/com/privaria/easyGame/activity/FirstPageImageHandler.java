package com.privaria.easyGame.activity;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;

/**
 * Applies first-page images sent by message: arg1 is the slot index and obj the drawable.
 */
class FirstPageImageHandler extends Handler {

	final MainActivity activity;

	FirstPageImageHandler(MainActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message message) {
		int position = message.arg1;
		Log.d("devlog", "handleMessage i = " + position);
		Drawable drawable = (Drawable) message.obj;
		// Positions of 100 or more are ignored; smaller ones must index firstPageImages.
		if (position < 100) {
			// A null drawable means the load failed, so a placeholder is shown.
			if (drawable == null) {
				activity.firstPageImages[position]
						.setBackgroundResource(R.drawable.main_noimage);
			} else {
				activity.firstPageImages[position].setBackgroundDrawable(drawable);
			}
		}
	}

}
