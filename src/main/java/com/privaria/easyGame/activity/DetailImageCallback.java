/*
 * Receives an image that was loaded in the background and, after converting it to a bitmap,
 * applies it only to the gallery view whose tag still equals the loaded URL.
 */
package com.privaria.easyGame.activity;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.privaria.easyGame.utils.ImageCallback;

class DetailImageCallback implements ImageCallback {

	final GameDetailAdapter adapter;
	
	DetailImageCallback(GameDetailAdapter base) {
		adapter = base;
	}
	
	public void onImageLoaded(ImageView imageView, Drawable imageDrawable, String tag) {
		String imageUrl = tag;
		// The passed imageView is ignored. Because the lookup is by URL tag, a view that has since
		// been rebound to another URL is not found and keeps its new image.
		ImageView imageViewByTag = (ImageView) adapter.activity.detailGallery.findViewWithTag(imageUrl);
		if (imageViewByTag != null && imageDrawable != null) {
		    imageViewByTag.setImageBitmap(GameDetailActivity.toBitmap(adapter.activity, imageDrawable));
		}
	}

}
