package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.view.View;
import android.widget.AdapterView;

class PlayingListItemClickListener implements AdapterView.OnItemClickListener {

    final PlayingListActivity activity;

    PlayingListItemClickListener(PlayingListActivity playinglistactivity) {
        activity = playinglistactivity;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int id, long l) {
        // The position argument goes straight to playSong as the song index.
        activity.playSong(id);
    }
}
