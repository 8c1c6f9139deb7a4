package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.os.Handler;

import java.io.File;

/**
 * Downloads one home icon's image into app storage off the UI thread.
 */
class ImageDownloadThread extends Thread {

	final MainActivity activity;
	private final String imagePath;
	private final File imageFile;
	private final int pos;
	private final Handler handler;

	/**
	 * pos is the icon index that is passed through to the handler.
	 */
	ImageDownloadThread(MainActivity activity, String imagePath, File imageFile,
			int pos, Handler handler) {
		this.activity = activity;
		this.imagePath = imagePath;
		this.imageFile = imageFile;
		this.pos = pos;
		this.handler = handler;
	}

	@Override
	public void run() {
		// downloadImage runs on this worker thread. Its result is delivered through handler, on
		// the thread that created the handler.
		activity.downloadImage(imagePath, imageFile, pos, handler);
	}
}
