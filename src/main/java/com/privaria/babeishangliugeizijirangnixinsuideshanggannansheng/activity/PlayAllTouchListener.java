/*
 * Touch handler for the play-all button of the playing-list screen; on release it restores the
 * normal image and asks the activity to play from position 0, the first item of the list.
 */
package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.view.MotionEvent;
import android.view.View;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;

class PlayAllTouchListener implements android.view.View.OnTouchListener {

    final PlayingListActivity activity;

    PlayAllTouchListener(PlayingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The button shows its pressed image while held, and play starts only on release.
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            view.setBackgroundResource(R.drawable.list_playall_pressed);
        else if (event.getAction() == MotionEvent.ACTION_UP) {
            view.setBackgroundResource(R.drawable.list_playall);
            activity.playSong(0);
        }
        // Returning true keeps the gesture here so the matching ACTION_UP arrives.
        return true;
    }
}
