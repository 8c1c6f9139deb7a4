/*
 * Loads one image on a background thread and caches it in the loader's cache under its URL,
 * wrapped in a SoftReference so it can be reclaimed under memory pressure. It then posts the
 * Drawable to the handler as the message object with what set to 0.
 */
package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.utils;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.SoftReference;

class ImageLoadThread extends Thread {

    final AsyncImageLoader loader;
    private final String url;
	private final Handler handler;

	ImageLoadThread(AsyncImageLoader loader, String url, Handler handler) {
		this.loader = loader;
		this.url = url;
		this.handler = handler;
	}

	@Override
	public void run() {
		Drawable drawable = AsyncImageLoader.loadDrawable(url);
		loader.imageCache.put(url, new SoftReference<>(drawable));
		Message message = handler.obtainMessage(0, drawable);
		handler.sendMessage(message);
	}
}
