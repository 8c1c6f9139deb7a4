/*
 * Delivers an image loaded on a worker thread back to this handler's thread, passing the Drawable
 * carried in the message and the stored URL to the callback.
 */
package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.utils;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

class ImageHandler extends Handler {

    final AsyncImageLoader loader;
	private final String url;
	private final ImageCallback callback;

	ImageHandler(AsyncImageLoader loader, ImageCallback callback, String url) {
		this.loader = loader;
		this.callback = callback;
		this.url = url;
	}

	public void handleMessage(Message msg) {
		callback.onImageLoaded((Drawable) msg.obj, url);
	}
}
