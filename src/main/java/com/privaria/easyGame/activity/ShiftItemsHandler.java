package com.privaria.easyGame.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

class ShiftItemsHandler  extends Handler {

	final MainActivity activity;

	ShiftItemsHandler(MainActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message message) {
		switch (message.what) {
		case 0:
			// Slide every item after the removed one into the previous slot
			int index = message.arg1;
			activity.topListImages[index].setVisibility(View.GONE);
			for (int j = index; j < activity.topListCount - 1; j++) {
				int x1 = activity.topListImages[j].getLeft();
				int y1 = activity.topListImages[j].getTop();
				int x2 = activity.topListImages[j + 1].getLeft();
				int y2 = activity.topListImages[j + 1].getTop();
				TranslateAnimation animation = new TranslateAnimation(x2
						- x1, 0, y2 - y1, 0);
				animation.setDuration(500);
				animation.setFillAfter(true);
				activity.topListImages[j + 1].startAnimation(animation);
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
						185, 170);
				lp.setMargins(x1, y1, 0, 0);
				activity.topListImages[j + 1].setLayoutParams(lp);
			}
			activity.pageFlipper.invalidate();
			break;
		default:
			break;
		}
		super.handleMessage(message);
	}

}
