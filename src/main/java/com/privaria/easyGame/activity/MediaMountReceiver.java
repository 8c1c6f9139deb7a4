package com.privaria.easyGame.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class MediaMountReceiver extends BroadcastReceiver {
	
	final MainActivity activity;
	
	MediaMountReceiver(MainActivity activity){
		this.activity = activity;
	}

	final public void onReceive(Context context, Intent intent) {
		Log.i("MainActivity", "MainActivity action is "
				+ intent.getAction());
		if (!intent.getAction().equals(Intent.ACTION_MEDIA_MOUNTED))
			activity.onMediaUnavailable(activity);

	}
}
