/*
 * Callback that receives a loaded Drawable together with the URL it came from.
 */
package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.utils;

import android.graphics.drawable.Drawable;

public interface ImageCallback {
	public void onImageLoaded(Drawable imageDrawable, String imageUrl);
}
