/*
 * Puts each image loaded for TopListAdapter into the ImageView tagged with that image's URL,
 * searching the adapter's ListView.
 */
package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.utils.ImageCallback;

class TopImageCallback implements ImageCallback {
	final TopListAdapter adapter;

	TopImageCallback(TopListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onImageLoaded(Drawable imageDrawable, String imageUrl) {

		// The image view is found by the URL it was tagged with.
		ImageView imageViewByTag = (ImageView) adapter.listView
				.findViewWithTag(imageUrl);
		// Null when no row now carries this tag, as after scrolling or reuse, and then the image
		// is dropped instead of landing in the wrong row.
		if (imageViewByTag != null) {
			imageViewByTag.setImageDrawable(imageDrawable);
		}
	}

}
