/*
 * Caches the child views of one application row so that a recycled row skips repeated findViewById
 * lookups; the adapter stores it as the row's tag.
 */
package com.privaria.easyGame.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class ApplicationViewHolder
{
  public Button downloadButton;
  public TextView info;
  public ImageView icon;
  public ProgressBar progressBar;
  public TextView sizeInfo;
  public TextView title;
  final GameColumeActivity activity;

  public ApplicationViewHolder(GameColumeActivity activity)
  {
    this.activity = activity;
  }
}
