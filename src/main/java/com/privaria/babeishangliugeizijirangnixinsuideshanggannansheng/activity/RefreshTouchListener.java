package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.view.MotionEvent;
import android.view.View;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;

/**
 * Rescans the SD card for music, with the refresh dialog shown until the scan ends.
 */
class RefreshTouchListener implements View.OnTouchListener {

	final MainActivity activity;

	RefreshTouchListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			v.setBackgroundResource(R.drawable.main_refresh_pressed);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			v.setBackgroundResource(R.drawable.main_refresh);
			// The dialog is shown before the scan is requested. MediaScanReceiver closes it when
			// the scanner reports that it has finished.
			activity.showRefreshDialog();
			activity.registerMediaScanner();
		}
		return true;
	}
}
