package com.privaria.easyGame.utils;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The shared image loader of the store lists: a drawable is fetched once on a LoadTask thread,
 * cached by URL and handed to the callback on the main thread through a DisplayTask.
 */
public class ImageLoader
{
	final Map<String, Drawable> imageCache = new HashMap<String, Drawable>();
	final Set<String> loadingUrls = new HashSet<String>();
	final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * Returns the cached drawable of url, or null after starting its load; the callback then gets
	 * the drawable (null if the load failed).
	 */
	public Drawable loadDrawable(ImageView imageView, String url, ImageCallback callback)
	{
		synchronized(imageCache) {
			Drawable drawable = imageCache.get(url);
			// A cached drawable is returned directly, and no callback is made.
			if( drawable != null ) {
				return drawable;
			}
		}
		synchronized(loadingUrls) {
			// A URL that is already loading returns null without a new thread; this caller's
			// callback is never used.
			if( !loadingUrls.add(url) ) {
				return null;
			}
		}
		new Thread(new LoadTask(this, url, callback, imageView)).start();
		return null;
	}

	/** Fetches url on the calling thread; null if it cannot be read. */
	public Drawable loadDrawable(String url)
	{
		InputStream input = null;
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			// Ten seconds to connect; no read timeout is set.
			connection.setConnectTimeout(10000);
			input = connection.getInputStream();
			return Drawable.createFromStream(input, url);
		} catch (Exception e) {
			Log.e("DownloadSettings", "loadDrawable " + url, e);
			return null;
		} finally {
			// Close errors are ignored so they cannot replace the result.
			try {
				if( input != null ) {
					input.close();
				}
			} catch (Exception e) {
			}
		}
	}
}
