/*
 * Callback for an asynchronous icon load in the guess list that sets the image only on the view
 * that is still tagged with the loaded URL.
 */
package com.privaria.easyGame.activity;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.privaria.easyGame.utils.ImageCallback;

class GuessImageCallback implements ImageCallback {
	final GuessListAdapter adapter;
	
	GuessImageCallback(GuessListAdapter guessListAdapter){
		adapter = guessListAdapter;
	}

	@Override
	public void onImageLoaded(ImageView imageView, Drawable drawable,
			String url) {

		// The passed ImageView is replaced by a lookup by tag, because a recycled row may now show
		// another app; if no view carries the URL, the drawable is dropped.
		imageView = (ImageView) adapter.activity.listView.findViewWithTag(url);
		if (imageView != null && drawable != null) {
			imageView.setImageDrawable(drawable);
		}

	}

}
