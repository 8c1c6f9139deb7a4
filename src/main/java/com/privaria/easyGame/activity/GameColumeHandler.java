/*
 * Message handler for GameColumeActivity. Every message ends the loading state first, and only a
 * message whose what is 1 then shows the result.
 */
package com.privaria.easyGame.activity;

import android.os.Handler;
import android.os.Message;

class GameColumeHandler extends Handler {

	final GameColumeActivity activity;

	GameColumeHandler(GameColumeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.finishLoading();
		if (msg.what == 1) {
			activity.showResult();
		}
	}
}
