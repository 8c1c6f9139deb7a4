/*
 * Runnable that LoadTask posts to the loader's handler; when run, it passes the loaded drawable,
 * its ImageView and its URL to the ImageCallback on that handler's thread.
 */
package com.privaria.easyGame.utils;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

class DisplayTask implements Runnable
{

    final LoadTask task;
    private final ImageView imageView;
    private final Drawable drawable;
    private final String url;
    private final ImageCallback callback;
    
    DisplayTask(LoadTask task, ImageCallback callback, ImageView imageView, Drawable drawable, String url)
    {
        this.task = task;
        this.callback = callback;
        this.imageView = imageView;
        this.drawable = drawable;
        this.url = url;
    }
    
    public void run()
    {
        callback.onImageLoaded(imageView, drawable, url);
    }
}
