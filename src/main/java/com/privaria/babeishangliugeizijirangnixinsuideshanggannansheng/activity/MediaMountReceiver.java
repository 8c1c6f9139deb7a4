package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;

/**
 * Tells the user when the SD card goes away (any media action except MEDIA_MOUNTED).
 */
class MediaMountReceiver extends BroadcastReceiver {

	final MainActivity activity;

	MediaMountReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i("MainActivity", "MainActivity action is " + intent.getAction());
		// Every action except MEDIA_MOUNTED shows the removal note, so the registered filter
		// decides which events count.
		if (!Intent.ACTION_MEDIA_MOUNTED.equals(intent.getAction())) {
			Toast.makeText(activity, R.string.sdcard_removed, Toast.LENGTH_LONG)
					.show();
		}
	}
}
