package com.privaria.easyGame.activity;

import android.view.View;

/**
 * Closes the detail screen.
 */
class BackClickListener
  implements View.OnClickListener
{
  final GameDetailActivity activity;

  BackClickListener(GameDetailActivity paramGameDetailActivity)
  {
    this.activity = paramGameDetailActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    this.activity.finish();
  }
}
