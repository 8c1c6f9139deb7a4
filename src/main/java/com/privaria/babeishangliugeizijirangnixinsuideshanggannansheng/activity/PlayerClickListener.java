/*
 * Dispatches clicks from the player screen's transport and mode buttons. Rewind and forward pick a
 * neighbouring song from the static play list, skipping status-0 entries, refresh the title,
 * singer and duration labels, send MusicService a "play" intent with the new index and reload
 * lyrics. Both also show a pressed image and post resetRunnable to restore it after 200 ms. Play
 * toggles between "pause" and "playing" commands along with lyric updates. The loop button cycles
 * MusicLoader's play mode, and the remaining button opens the playing list and closes this screen.
 */
package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.model.SongInfo;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.service.MusicService;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.utils.MusicLoader;

class PlayerClickListener implements View.OnClickListener {

    final PlayerActivity activity;

    PlayerClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // With a null or empty list, rewind, play and forward return at once, which keeps the list
        // lookups below from running on an empty list; the loop and list buttons still work.
        if (PlayerActivity.playList == null || PlayerActivity.playList.size() == 0) {
            if (view == activity.rewindButton || view == PlayerActivity.playButton || view == activity.forwardButton) {
                return;
            }
        }
        // Stops any pending button reset before play/pause or forward so an old one can't fire after
        // the state changes.
        if (activity.buttonHandler != null && (view == PlayerActivity.playButton || view == activity.forwardButton)) {
            activity.buttonHandler.removeCallbacks(activity.resetRunnable);
        }
        Intent intent;
        if (view == activity.rewindButton) {
            activity.rewindButton.setBackgroundResource(R.drawable.panel_provious_pressed);
            // lastPressedView and lastPressedIcon tell ResetButtonRunnable which button to restore
            // and to what image when resetRunnable runs 200 ms later.
            activity.lastPressedView = activity.rewindButton;
            activity.lastPressedIcon = R.drawable.panel_provious;
            // Uses buttonHandler without a null check, so the handler must exist before the rewind
            // button can be pressed.
            activity.buttonHandler.postDelayed(activity.resetRunnable, 200L);
            // Counts from the service's index rather than currentIndex, so rewind moves relative
            // to the song the service is on. Example: songIndex 0 in a 5-song list gives -1, which
            // the check below wraps to 4.
            PlayerActivity.currentIndex = MusicService.songIndex - 1;
            // Wrap rule used throughout: an index past the last entry becomes 0 and one below 0
            // becomes the last index.
            if (PlayerActivity.currentIndex > PlayerActivity.playList.size() - 1)
                PlayerActivity.currentIndex = 0;
            else if (PlayerActivity.currentIndex < 0)
                PlayerActivity.currentIndex = PlayerActivity.playList.size() - 1;
            // skip entries whose status is 0, wrapping around the list
            for (int steps = 1; ((SongInfo) PlayerActivity.playList.get(PlayerActivity.currentIndex)).getChecked() == 0
                    && steps < PlayerActivity.playList.size(); steps++) {
                // If every entry has status 0, the loop stops after one round, back on the
                // service's song, as the service's own skip does.
                --PlayerActivity.currentIndex;
                if (PlayerActivity.currentIndex > PlayerActivity.playList.size() - 1)
                    PlayerActivity.currentIndex = 0;
                else if (PlayerActivity.currentIndex < 0)
                    PlayerActivity.currentIndex = PlayerActivity.playList.size() - 1;
            }
            // The labels are filled from the chosen entry at once, before the service starts it;
            // the duration is narrowed to int before formatting.
            SongInfo music = (SongInfo) PlayerActivity.playList.get(PlayerActivity.currentIndex);
            activity.musicNameView.setText(music.getTitle());
            activity.singerView.setText(music.getSinger());
            activity.endTimeView.setText(MusicService.formatTime((int) music.getDuration()));
            // The pause image marks the playing state, because the next press of that button
            // pauses.
            PlayerActivity.playButton.setBackgroundResource(R.drawable.panel_pause);
            PlayerActivity.cdImage.setImageResource(R.drawable.player_cd_start);
            intent = new Intent(activity, MusicService.class);
            // Rewind and forward send "play" with the newly chosen index, while the play button
            // sends "pause" or "playing".
            intent.putExtra("play", "play");
            intent.putExtra("id", PlayerActivity.currentIndex);
            activity.startService(intent);
            // showIndex and loadLyrics use the same index just sent, so highlight, lyrics and
            // service stay on one song.
            activity.showIndex(PlayerActivity.currentIndex);
            // Setting isPlaying here makes the next play-button press take the pause branch.
            PlayerActivity.isPlaying = true;
            activity.loadLyrics();
        } else if (view == PlayerActivity.playButton) {
            // The branch depends on this screen's static isPlaying flag, not on
            // MusicService.isPlaying, so the two have to be kept in step.
            if (PlayerActivity.isPlaying) {
                intent = new Intent(activity, MusicService.class);
                intent.putExtra("play", "pause");
                // currentIndex is sent as is; rewind, forward and the song-change receiver keep it
                // equal to the song the service was last told to play or reported.
                intent.putExtra("id", PlayerActivity.currentIndex);
                activity.startService(intent);
                PlayerActivity.isPlaying = false;
                PlayerActivity.playButton.setBackgroundResource(R.drawable.panel_play);
                PlayerActivity.cdImage.setImageResource(R.drawable.player_cd_pause);
                // Lyric updates stop on pause and restart in the other branch, alongside the CD
                // image change.
                activity.stopLrcUpdates();
            } else {
                intent = new Intent(activity, MusicService.class);
                intent.putExtra("play", "playing");
                intent.putExtra("id", PlayerActivity.currentIndex);
                activity.startService(intent);
                PlayerActivity.isPlaying = true;
                PlayerActivity.playButton.setBackgroundResource(R.drawable.panel_pause);
                PlayerActivity.cdImage.setImageResource(R.drawable.player_cd_start);
                activity.startLrcUpdates();
            }
        } else if (view == activity.forwardButton) {
            activity.forwardButton.setBackgroundResource(R.drawable.panel_next_pressed);
            activity.lastPressedView = activity.forwardButton;
            activity.lastPressedIcon = R.drawable.panel_next;
            activity.buttonHandler.postDelayed(activity.resetRunnable, 200L);
            // Example: songIndex 4 in a 5-song list gives 5, which wraps to 0; the rest mirrors
            // the rewind branch.
            PlayerActivity.currentIndex = MusicService.songIndex + 1;
            if (PlayerActivity.currentIndex > PlayerActivity.playList.size() - 1)
                PlayerActivity.currentIndex = 0;
            else if (PlayerActivity.currentIndex < 0)
                PlayerActivity.currentIndex = PlayerActivity.playList.size() - 1;
            // Skips status-0 entries forward; if every entry has status 0 it stops after one round.
            for (int steps = 1; ((SongInfo) PlayerActivity.playList.get(PlayerActivity.currentIndex)).getChecked() == 0
                    && steps < PlayerActivity.playList.size(); steps++) {
                ++PlayerActivity.currentIndex;
                if (PlayerActivity.currentIndex > PlayerActivity.playList.size() - 1)
                    PlayerActivity.currentIndex = 0;
                else if (PlayerActivity.currentIndex < 0)
                    PlayerActivity.currentIndex = PlayerActivity.playList.size() - 1;
            }
            // Same label refresh, "play" intent and lyric load as rewind, now for the forward
            // index.
            SongInfo music = (SongInfo) PlayerActivity.playList.get(PlayerActivity.currentIndex);
            activity.musicNameView.setText(music.getTitle());
            activity.singerView.setText(music.getSinger());
            activity.endTimeView.setText(MusicService.formatTime((int) music.getDuration()));
            PlayerActivity.playButton.setBackgroundResource(R.drawable.panel_pause);
            PlayerActivity.cdImage.setImageResource(R.drawable.player_cd_start);
            intent = new Intent(activity, MusicService.class);
            intent.putExtra("play", "play");
            intent.putExtra("id", PlayerActivity.currentIndex);
            activity.startService(intent);
            activity.showIndex(PlayerActivity.currentIndex);
            PlayerActivity.isPlaying = true;
            activity.loadLyrics();
        } else {
            if (view == activity.loopButton) {
                // Mode and image cycle: 0 goes to 1 with the circle-one image, 1 to 2 with the
                // random image, 2 to 0 with the circle-all image; any other mode value changes
                // nothing.
                if (MusicLoader.getPlayMode() == 0) {
                    activity.loopButton.setBackgroundResource(R.drawable.panel_circle_one);
                    MusicLoader.setPlayMode(1);
                    Toast.makeText(activity, activity.getResources().getString(R.string.note_circleone), Toast.LENGTH_SHORT).show();
                } else if (MusicLoader.getPlayMode() == 1) {
                    activity.loopButton.setBackgroundResource(R.drawable.panel_random);
                    MusicLoader.setPlayMode(2);
                    // Only moving into mode 2 tells the service about the mode; the other changes
                    // only update MusicLoader.
                    MusicService.setPlayMode(MusicService.songIndex, true);
                    Toast.makeText(activity, activity.getResources().getString(R.string.note_random), Toast.LENGTH_SHORT).show();
                } else if (MusicLoader.getPlayMode() == 2) {
                    activity.loopButton.setBackgroundResource(R.drawable.panel_circle_all);
                    MusicLoader.setPlayMode(0);
                    Toast.makeText(activity, activity.getResources().getString(R.string.note_circleall), Toast.LENGTH_SHORT).show();
                }
            } else if (view == activity.randomButton) {
                // The playing list opens only when MusicLoader has a root URL; this screen
                // finishes in both cases.
                if (MusicLoader.getRootUrl() != null) {
                    intent = new Intent(activity, PlayingListActivity.class);
                    activity.startActivity(intent);
                }
                activity.finish();
                activity.onDestroy();
                // The zoom transition is set after finish so it applies to leaving this screen.
                activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
            }
        }
    }
}
