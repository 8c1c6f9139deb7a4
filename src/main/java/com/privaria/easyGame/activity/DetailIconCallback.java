/*
 * Sets a loaded image on the given ImageView for the detail screen and does nothing if either the
 * view or the drawable is null. Unlike the list callbacks, it uses the passed view directly
 * instead of looking the view up by tag.
 */
package com.privaria.easyGame.activity;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.privaria.easyGame.utils.ImageCallback;

class DetailIconCallback
  implements ImageCallback
{
  final GameDetailActivity activity;

  DetailIconCallback(GameDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onImageLoaded(ImageView imageView, Drawable drawable, String imageUrl)
  {
    if ((imageView != null) && (drawable != null))
      imageView.setImageDrawable(drawable);
  }
}
