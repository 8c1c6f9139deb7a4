package com.privaria.easyGame.activity;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.privaria.easyGame.utils.ImageCallback;

/**
 * Sets the image directly on the given view, with no tag check.
 */
class DetailIconCallback
  implements ImageCallback
{
  final GameDetailActivity activity;

  DetailIconCallback(GameDetailActivity paramGameDetailActivity)
  {
    this.activity = paramGameDetailActivity;
  }

  @Override
  public void onImageLoaded(ImageView paramImageView, Drawable paramDrawable, String paramString)
  {
    // Null views or drawables are ignored.
    if ((paramImageView != null) && (paramDrawable != null))
      paramImageView.setImageDrawable(paramDrawable);
  }
}
