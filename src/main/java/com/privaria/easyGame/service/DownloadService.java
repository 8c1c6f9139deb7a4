package com.privaria.easyGame.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.privaria.easyGame.utils.ApkDownloader;

/**
 * Downloads the EasyPlay apk to /sdcard/easyPlay with ApkDownloader's notifications, and stops
 * when it reports success or failure.
 */
public class DownloadService extends Service {
	static final String easyPlayUrl = "http://cdn.gamestore.example/lmstation/easyplay/64003/easyPlay.apk";

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.i("DownloadService", "download " + easyPlayUrl);
		// Each start command starts another downloader.
		new ApkDownloader(this, new DownloadHandler(this), easyPlayUrl, "easyPlay.apk").start();
		// Not sticky: if the process is killed, the system does not restart the download.
		return START_NOT_STICKY;
	}
}
