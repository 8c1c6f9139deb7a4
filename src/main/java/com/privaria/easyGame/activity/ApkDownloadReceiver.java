package com.privaria.easyGame.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;

class ApkDownloadReceiver extends BroadcastReceiver {

	final MainActivity activity;

	ApkDownloadReceiver(MainActivity activity) {
		this.activity = activity;
	}

	public void onReceive(Context context, Intent intent) {
		Log.e("MainActivity", "action  = " + intent.getAction());
		if ("android.intent.action.ApkDownload".equals(intent.getAction())) {
			activity.pendingUrl = intent.getStringExtra("apkname");
			AlertDialog.Builder builder = new AlertDialog.Builder(
					activity);
			builder.setMessage(activity.pendingUrl + " \ufffd\u01f7\ufffd\u05f0?");
			builder.setTitle(R.string.hint);

			builder.setPositiveButton(R.string.yes,
					new InstallApkClickListener(this));

			builder.setNegativeButton(R.string.no, new DismissClickListener(
					this));

			builder.create().show();

		}
	}
}
