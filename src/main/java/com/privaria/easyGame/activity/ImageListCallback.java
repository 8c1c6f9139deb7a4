/*
 * Delivers a loaded banner image to the row in imageListView whose tag still equals its URL.
 */
package com.privaria.easyGame.activity;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.privaria.easyGame.utils.ImageCallback;

class ImageListCallback
  implements ImageCallback
{
  final ImageListAdapter adapter;

  ImageListCallback(ImageListAdapter adapter)
  {
    this.adapter = adapter;
  }

  @Override
  public void onImageLoaded(ImageView imageView, Drawable drawable, String imageUrl)
  {
    // The passed view is replaced by a tag lookup, so a row rebound to another URL is not
    // overwritten.
    imageView = (ImageView)this.adapter.activity.imageListView.findViewWithTag(imageUrl);
    if ((imageView != null) && (drawable != null))
      imageView.setImageDrawable(drawable);
  }
}
