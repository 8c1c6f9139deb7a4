package com.privaria.easyGame.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

/**
 * Switches the shown column when the selection changes.
 */
class ItemSelectedListener
  implements AdapterView.OnItemSelectedListener
{
  final GameColumeActivity activity;

  ItemSelectedListener(GameColumeActivity paramGameColumeActivity)
  {
    this.activity = paramGameColumeActivity;
  }

  @Override
  public void onItemSelected(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    Log.v("GameColumeActivity", "setOnItemSelectedListener position :" + paramInt);
    // Position is passed straight through as the column index.
    this.activity.selectColume(paramInt);
  }

  @Override
  public void onNothingSelected(AdapterView paramAdapterView)
  {
  }
}
