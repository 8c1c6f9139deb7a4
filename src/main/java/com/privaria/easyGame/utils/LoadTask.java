/*
 * Background job for one URL. It loads the drawable through the owning ImageLoader, stores it in
 * the loader's cache, and removes the URL from the loader's in-progress set. It then posts a
 * DisplayTask to the loader's handler so the callback runs on that handler's thread, not on this
 * worker.
 */
package com.privaria.easyGame.utils;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

class LoadTask implements Runnable
{
    final ImageLoader loader;
    private final String url;
    private final ImageView imageView;
    private final ImageCallback callback;
    
    LoadTask(ImageLoader loader, String url, ImageCallback callback, ImageView imageView)
    {
        this.loader = loader;
        this.url = url;
        this.callback = callback;
        this.imageView = imageView;
    }
    
    public void run()
    {
        // Background priority keeps loading and decoding from competing with the UI thread.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        Drawable drawable = loader.loadDrawable(url);
        // Each shared collection is locked on itself, and the cache entry is written before the
        // URL leaves the in-progress set.
        synchronized(loader.imageCache)
        {
            loader.imageCache.put(url, drawable);
        }
        synchronized(loader.loadingUrls)
        {
            loader.loadingUrls.remove(url);
        }
        loader.handler.post(new DisplayTask(this, callback, imageView, drawable, url));    
    }
}
