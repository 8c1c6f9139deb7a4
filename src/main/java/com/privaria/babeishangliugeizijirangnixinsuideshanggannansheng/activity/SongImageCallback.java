/*
 * Image-loader callback: it puts the loaded drawable into the ImageView given at construction. The
 * URL argument and the stored activity are not read.
 */
package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.utils.ImageCallback;

class SongImageCallback implements ImageCallback {
   final TopSongsActivity activity;
   private final ImageView imageView;

   SongImageCallback(final TopSongsActivity activity, final ImageView imageView) {
      this.activity = activity;
      this.imageView = imageView;
   }

   @Override public void onImageLoaded(final Drawable imageDrawable, final String imageUrl) {
      // The drawable is set as given; ImageView treats null as clearing the image.
      this.imageView.setImageDrawable(imageDrawable);
   }
}
