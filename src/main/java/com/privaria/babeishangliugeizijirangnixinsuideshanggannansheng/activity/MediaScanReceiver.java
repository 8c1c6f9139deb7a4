package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Ends the refresh started by registerMediaScanner when the media scanner has finished.
 */
class MediaScanReceiver extends BroadcastReceiver {

	final MainActivity activity;

	MediaScanReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i("MainActivity", "MediaScanReceiver action is " + intent.getAction());
		if (Intent.ACTION_MEDIA_SCANNER_FINISHED.equals(intent.getAction())) {
			// The refresh dialog closes only when the scanner-finished action arrives.
			activity.dismissRefreshDialog();
			// The receiver unregisters itself after the first finish, so each refresh has to
			// register again through registerMediaScanner.
			activity.unregisterReceiver(this);
		}
	}
}
