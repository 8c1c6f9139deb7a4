package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;

/**
 * On "android.intent.action.ApkDownload" keeps the apk name (extra "apkname") in pendingUri and
 * asks whether to install it.
 */
class ApkDownloadReceiver extends BroadcastReceiver {

	final MainActivity activity;

	ApkDownloadReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.e("MainActivity", "action  = " + intent.getAction());
		// Any other action is only logged.
		if ("android.intent.action.ApkDownload".equals(intent.getAction())) {
			// InstallApkClickListener reads the name from pendingUri when Yes is pressed. A second
			// broadcast that comes before the answer replaces it.
			activity.pendingUri = intent.getStringExtra("apkname");
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			// The apk name fills the install_apk message.
			builder.setMessage(activity.getString(R.string.install_apk,
					activity.pendingUri));
			builder.setTitle(R.string.hint);
			builder.setPositiveButton(R.string.yes, new InstallApkClickListener(
					activity));
			builder.setNegativeButton(R.string.no, new NegativeClickListener(
					activity));
			builder.create().show();
		}
	}
}
