package com.privaria.easyGame.activity;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.privaria.easyGame.utils.ImageCallback;

/**
 * Sets a loaded ad image only on the view still tagged with its URL.
 */
class ImageListCallback
  implements ImageCallback
{
  final ImageListAdapter adapter;

  ImageListCallback(ImageListAdapter paramImageListAdapter)
  {
    this.adapter = paramImageListAdapter;
  }

  @Override
  public void onImageLoaded(ImageView paramImageView, Drawable paramDrawable, String paramString)
  {
    // The view is looked up by tag in imageListView, not taken from the argument.
    paramImageView = (ImageView)this.adapter.activity.imageListView.findViewWithTag(paramString);
    if ((paramImageView != null) && (paramDrawable != null))
      paramImageView.setImageDrawable(paramDrawable);
  }
}
