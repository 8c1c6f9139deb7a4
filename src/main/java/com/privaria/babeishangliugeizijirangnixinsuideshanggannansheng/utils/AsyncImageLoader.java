package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.utils;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads images by url on a background thread and keeps them in a soft cache.
 */
public class AsyncImageLoader {
	private static String tag = "AsyncImageLoader";
	Map<String, SoftReference<Drawable>> imageCache = new HashMap<String, SoftReference<Drawable>>();

	public AsyncImageLoader() {

	}

	/**
	 * Returns the cached drawable, or null after starting a load whose result reaches the callback
	 * on this thread's looper.
	 */
	public Drawable loadDrawable(String imageUrl, ImageCallback imageCallback) {
		if (imageCache.containsKey(imageUrl)) {
			// The soft reference can be cleared under memory pressure; a cleared entry falls
			// through to a fresh load.
			Drawable drawable = imageCache.get(imageUrl).get();
			if (drawable != null) {
				return drawable;
			}
		}
		Handler handler = new ImageHandler(this, imageCallback, imageUrl);
		// Each miss starts its own thread, so two requests for one url before it is cached load it
		// twice.
		new ImageLoadThread(this, imageUrl, handler).start();
		return null;
	}

	/** Blocking fetch and decode; null when the image cannot be had. */
	public static Drawable loadDrawable(String url) {
		try {
			InputStream is = MusicLoader.openUrlStream(url);
			Drawable drawable = Drawable.createFromStream(is, "src");
			is.close();
			return drawable;
		} catch (Exception e) {
			// Any exception from opening, decoding or closing ends here and yields null.
			Log.e(tag, "loadDrawable " + url + " " + e);
			return null;
		}
	}
}
