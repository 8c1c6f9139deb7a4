/*
 * Sends a tap on a local song row to LocalSongsActivity.playSongAt with that row's position.
 */
package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.view.View;
import android.widget.AdapterView;

class LocalSongsItemClickListener implements AdapterView.OnItemClickListener{
   final LocalSongsActivity activity;

   LocalSongsItemClickListener(final LocalSongsActivity activity){
      this.activity= activity;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // The row id is ignored; only the position is passed on.
      activity.playSongAt(position);
   }
}
