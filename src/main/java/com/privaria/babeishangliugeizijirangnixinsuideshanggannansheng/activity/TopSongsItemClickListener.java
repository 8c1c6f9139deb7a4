/*
 * Sends a tap on a playlist row to TopSongsActivity.playSongAt, reaching the activity through the
 * load task that bound the list.
 */
package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.view.View;
import android.widget.AdapterView;

class TopSongsItemClickListener implements AdapterView.OnItemClickListener {
   final TopSongsLoadTask task;

   TopSongsItemClickListener(final TopSongsLoadTask task) {
      this.task = task;
   }

   @Override public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
      // The row id is unused; the position alone is passed.
      this.task.activity.playSongAt(position);
   }
}
