/*
 * Receives an icon that loaded asynchronously. It puts the image into whichever list view
 * currently carries that URL as its tag, not into the imageView argument, so a recycled row gets
 * only its own image.
 */
package com.privaria.easyGame.activity;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import com.privaria.easyGame.utils.ImageCallback;

class ImageLoadCallback implements ImageCallback {
	ImageLoadCallback( final RankAddGamesAdapter adapter )
	{
		this.adapter = adapter;
	}
	
	final RankAddGamesAdapter adapter;
	
	
	@Override
	public void onImageLoaded(ImageView imageView, Drawable imageDrawable,
			String imageUrl) {
		ImageView imageViewByTag = (ImageView) adapter.activity.listView.findViewWithTag( imageUrl );
		// Nothing happens if the load failed or no visible view still has this URL as its tag.
		if (imageViewByTag != null && imageDrawable != null)
		{
			Log.d("RankAddGamesActivity", "tetetete");
			imageViewByTag.setImageDrawable(imageDrawable);
		}
	}
}
