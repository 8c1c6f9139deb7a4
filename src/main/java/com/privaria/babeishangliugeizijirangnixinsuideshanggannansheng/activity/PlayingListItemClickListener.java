/*
 * Plays the tapped row by passing its adapter position straight to playSong, so row order has to
 * match the order playSong indexes into.
 */
package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.view.View;
import android.widget.AdapterView;

class PlayingListItemClickListener implements AdapterView.OnItemClickListener {

    final PlayingListActivity activity;

    PlayingListItemClickListener(PlayingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.playSong(position);
    }
}
