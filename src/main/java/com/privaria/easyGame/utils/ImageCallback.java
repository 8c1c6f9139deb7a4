/*
 * Callback that receives the target ImageView, the loaded drawable and its source URL once an
 * image load finishes.
 */
package com.privaria.easyGame.utils;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * <code>ImageCallback</code> 为异步载入图片定义一个回调接口
 */
public interface ImageCallback {
	public void onImageLoaded(ImageView imageView, Drawable imageDrawable, String imageUrl);
}
