/*
 * Broadcast receiver held by the player screen that, on each broadcast, syncs the screen to the
 * song MusicService is now on: it copies the service index into currentIndex, logs it, fills the
 * title, singer and duration labels from MusicLoader's list, sets the playing images, highlights
 * the index and reloads lyrics.
 */
package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.model.SongInfo;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.service.MusicService;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.utils.MusicLoader;

class SongChangeReceiver extends BroadcastReceiver {

    final PlayerActivity activity;

    SongChangeReceiver(PlayerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // currentIndex is updated first so later play/pause presses send the service's new index.
        PlayerActivity.currentIndex = MusicService.songIndex;
        Log.i(activity.tag, (new StringBuilder(String.valueOf(activity.tag))).append(" MyCompletionListner id is ").append(PlayerActivity.currentIndex)
                .toString());
        // The list comes from MusicLoader, not PlayerActivity.playList, so both lists must agree
        // on indexes.
        SongInfo music = (SongInfo) MusicLoader.getMusicList().get(MusicService.songIndex);
        activity.musicNameView.setText(music.getTitle());
        activity.singerView.setText(music.getSinger());
        activity.endTimeView.setText(MusicService.formatTime((int) music.getDuration()));
        // It sets the pause and CD start images but leaves PlayerActivity.isPlaying unchanged.
        PlayerActivity.playButton.setBackgroundResource(R.drawable.panel_pause);
        PlayerActivity.cdImage.setImageResource(R.drawable.player_cd_start);
        activity.showIndex(MusicService.songIndex);
        activity.loadLyrics();
    }
}
