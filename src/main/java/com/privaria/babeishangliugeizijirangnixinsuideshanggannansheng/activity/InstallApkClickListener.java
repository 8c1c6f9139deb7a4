package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.content.DialogInterface;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.utils.UpdateManager;

/**
 * Installs the apk named in pendingUri from the SD card root, where UpdateManager saves downloads.
 */
class InstallApkClickListener implements DialogInterface.OnClickListener {

	final MainActivity activity;

	InstallApkClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog closes before installation starts.
		dialog.dismiss();
		// This uses pendingUri as ApkDownloadReceiver last set it.
		UpdateManager.getInstance().installApk(activity, activity.pendingUri);
	}
}
