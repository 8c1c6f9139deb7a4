package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity.AppConfig;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.utils.DownloadThread;

/**
 * Downloads the update apk to /sdcard/easyting/update with DownloadThread's notifications, and
 * stops when the thread reports success or failure.
 */
public class DownloadService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.i("DownloadService", "download " + AppConfig.updateApkUrl);
		// Each start command begins a new thread, so a second start during a download runs a
		// second download.
		new DownloadThread(this, new DownloadHandler(this),
				AppConfig.updateApkUrl, AppConfig.updateApkName).start();
		// Not sticky, so a killed service is not restarted to download again.
		return START_NOT_STICKY;
	}
}
