package com.privaria.easyGame.service;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * ApkDownloader's messages: 0 started, 2 done, 3 failed; the service stops on 2 and 3.
 */
class DownloadHandler extends Handler {

	final DownloadService service;

	DownloadHandler(DownloadService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		Log.i("DownloadService", "download message " + msg.what);
		// Message 0 is only logged; the service keeps running until a 2 or 3 arrives.
		if (msg.what == 2 || msg.what == 3) {
			service.stopSelf();
		}
	}
}
