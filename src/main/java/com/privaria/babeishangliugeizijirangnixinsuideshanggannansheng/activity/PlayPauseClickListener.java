/*
 * Shared play/pause button handler: it reads the service's static playing flag, flips the button
 * image, and sends MusicService an intent carrying the current song index and a "pause" or
 * "playing" command.
 */
package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.content.Intent;
import android.view.View;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.service.MusicService;

class PlayPauseClickListener implements View.OnClickListener {

    final BaseActivity activity;

    PlayPauseClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, MusicService.class);
        intent.putExtra("id", MusicService.songIndex);
        if (MusicService.isPlaying) {
            // The image is chosen from the state read before the service acts: while playing it
            // switches to the play image, while paused to the pause image.
            BaseActivity.playPauseButton.setBackgroundResource(R.drawable.panel_play);
            intent.putExtra("play", "pause");
            // When pausing, the main screen's playing icon is cleared only while MainActivity's
            // resumed flag is set.
            if (MainActivity.resumed)
                MainActivity.stopPlayingIcon();
        } else {
            BaseActivity.playPauseButton.setBackgroundResource(R.drawable.panel_pause);
            intent.putExtra("play", "playing");
        }
        activity.startService(intent);
    }
}
