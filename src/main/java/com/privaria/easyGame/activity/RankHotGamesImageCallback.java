/*
 * Image-loader callback for RankHotGamesAdapter rows. When an icon arrives, it looks up the
 * ImageView again in the activity's listView by URL tag, so a row recycled for another item does
 * not get this image.
 */
package com.privaria.easyGame.activity;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.privaria.easyGame.utils.ImageCallback;

class RankHotGamesImageCallback implements ImageCallback {

	final RankHotGamesAdapter adapter;

	RankHotGamesImageCallback(RankHotGamesAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onImageLoaded(ImageView imageView, Drawable imageDrawable,
			String imageUrl) {
		// The passed ImageView is replaced by this lookup. Null means no visible row carries the
		// URL any more, and the image is dropped.
		imageView = (ImageView) adapter.activity.listView
				.findViewWithTag(imageUrl);
		if (imageView != null && imageDrawable != null) {
			imageView.setImageDrawable(imageDrawable);
		}
	}
}
