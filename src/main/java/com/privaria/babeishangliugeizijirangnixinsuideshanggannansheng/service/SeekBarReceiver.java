/*
 * Forwards seek-bar positions from broadcast intents to the shared MusicService controller,
 * seeking within the track at the current index.
 */
package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives seek positions sent
 * from the seek bar
 */
class SeekBarReceiver extends BroadcastReceiver {

    final MusicService service;

    SeekBarReceiver(MusicService service) {
        this.service = service;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra defaults to 0, which seeks to the start of the track.
        int seekBarPosition = intent.getIntExtra("seekBarPosition", 0);
        if (MusicService.controller != null) {
            MusicService.controller.seekTo(MusicService.currentIndex, seekBarPosition);
        }
    }
}
