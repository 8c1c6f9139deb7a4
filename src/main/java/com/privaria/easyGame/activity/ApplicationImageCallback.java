package com.privaria.easyGame.activity;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.privaria.easyGame.utils.ImageCallback;

/**
 * Sets a loaded icon only on the view still tagged with its URL.
 */
class ApplicationImageCallback
  implements ImageCallback
{
  final ApplicationListAdapter adapter;

  ApplicationImageCallback(ApplicationListAdapter paramApplicationListAdapter)
  {
    this.adapter = paramApplicationListAdapter;
  }

  @Override
  public void onImageLoaded(ImageView paramImageView, Drawable paramDrawable, String paramString)
  {
    // The passed view is ignored. The view is looked up by tag, since rows may have been recycled
    // meanwhile.
    paramImageView = (ImageView)this.adapter.activity.applicationListView.findViewWithTag(paramString);
    if ((paramImageView != null) && (paramDrawable != null))
      paramImageView.setImageDrawable(paramDrawable);
  }
}
