/*
 * Forwards a selection to GameColumeActivity.selectColume with the selected position, and does
 * nothing when the selection is cleared.
 */
package com.privaria.easyGame.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class ItemSelectedListener
  implements AdapterView.OnItemSelectedListener
{
  final GameColumeActivity activity;

  ItemSelectedListener(GameColumeActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onItemSelected(AdapterView parent, View view, int position, long id)
  {
    Log.v("GameColumeActivity", "setOnItemSelectedListener position :" + position);
    // The position is passed unchanged, so selectColume receives an index into the adapter of the
    // view that fired the event.
    this.activity.selectColume(position);
  }

  @Override
  public void onNothingSelected(AdapterView parent)
  {
  }
}
