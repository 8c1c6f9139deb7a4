/*
 * Delivers background-loaded icons to the application list, applying each one only to the row view
 * whose tag still equals the loaded URL.
 */
package com.privaria.easyGame.activity;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.privaria.easyGame.utils.ImageCallback;

class ApplicationImageCallback
  implements ImageCallback
{
  final ApplicationListAdapter adapter;

  ApplicationImageCallback(ApplicationListAdapter adapter)
  {
    this.adapter = adapter;
  }

  @Override
  public void onImageLoaded(ImageView imageView, Drawable drawable, String imageUrl)
  {
    // The passed view is replaced by a lookup on the URL tag set in getView, so a row recycled for
    // another URL is skipped.
    imageView = (ImageView)this.adapter.activity.applicationListView.findViewWithTag(imageUrl);
    if ((imageView != null) && (drawable != null))
      imageView.setImageDrawable(drawable);
  }
}
