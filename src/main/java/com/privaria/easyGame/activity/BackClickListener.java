/*
 * Finishes GameDetailActivity when the view is clicked, closing the detail screen.
 */
package com.privaria.easyGame.activity;

import android.view.View;

class BackClickListener
  implements View.OnClickListener
{
  final GameDetailActivity activity;

  BackClickListener(GameDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.finish();
  }
}
