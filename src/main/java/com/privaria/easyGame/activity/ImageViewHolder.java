/*
 * Caches the single icon view of a banner row; ImageListAdapter stores it as that row's tag.
 */
package com.privaria.easyGame.activity;

import android.widget.ImageView;

public final class ImageViewHolder
{
  public ImageView icon;
  final GameColumeActivity activity;

  public ImageViewHolder(GameColumeActivity activity)
  {
    this.activity = activity;
  }
}
