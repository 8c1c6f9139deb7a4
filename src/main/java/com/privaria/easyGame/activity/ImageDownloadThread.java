package com.privaria.easyGame.activity;

import android.os.Handler;

import java.io.File;

/**
 * Fetches one tile image off the UI thread through MainActivity.downloadImage, which reports to
 * handler.
 */
class ImageDownloadThread extends Thread {
	final MainActivity activity;
	private final String url;
	private final File target;
	private final int position;
	private final Handler handler;

	ImageDownloadThread(MainActivity activity, String url, File target, int position, Handler handler) {
		this.activity = activity;
		this.url = url;
		this.target = target;
		this.position = position;
		this.handler = handler;
	}

	@Override
	public void run() {
		activity.downloadImage(url, target, position, handler);
	}
}
