package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

/**
 * what = 0, arg1 = index of a removed home icon: hides it and slides the icons after it into the
 * previous slot until the pages are rebuilt.
 */
class TopListHandler extends Handler {

	final MainActivity activity;

	TopListHandler(MainActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message message) {
		switch (message.what) {
		case 0:
			int index = message.arg1;
			MainActivity.topListIcons[index].setVisibility(View.GONE);
			// Each icon after the removed one moves into the slot before it. For example, removing
			// index 1 of 4 moves icons 2 and 3 into slots 1 and 2.
			for (int j = index; j < activity.topListCount - 1; j++) {
				// getLeft and getTop still give the last layout pass's positions, because the new
				// params take effect only at the next layout.
				int x1 = MainActivity.topListIcons[j].getLeft();
				int y1 = MainActivity.topListIcons[j].getTop();
				int x2 = MainActivity.topListIcons[j + 1].getLeft();
				int y2 = MainActivity.topListIcons[j + 1].getTop();
				// The layout moves the icon to slot j. The animation starts offset by (x2-x1,
				// y2-y1) and ends at 0, so the icon appears to glide from its old place.
				TranslateAnimation animation = new TranslateAnimation(x2 - x1, 0,
						y2 - y1, 0);
				animation.setDuration(500);
				animation.setFillAfter(true);
				MainActivity.topListIcons[j + 1].startAnimation(animation);
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
						181, 181);
				lp.setMargins(x1, y1, 0, 0);
				MainActivity.topListIcons[j + 1].setLayoutParams(lp);
			}
			activity.pageFlipper.invalidate();
			break;
		default:
			break;
		}
		super.handleMessage(message);
	}
}
