/*
 * Back button for the playing-list screen: on release it finishes the activity with a push-right
 * transition.
 */
package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.view.MotionEvent;
import android.view.View;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;

class PlayingListBackTouchListener implements android.view.View.OnTouchListener {

    final PlayingListActivity activity;

    PlayingListBackTouchListener(PlayingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Pressed and released states set the same list_left image, so the button looks unchanged
        // while held.
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            view.setBackgroundResource(R.drawable.list_left);
        else if (event.getAction() == MotionEvent.ACTION_UP) {
            view.setBackgroundResource(R.drawable.list_left);
            activity.finish();
            activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        }
        // Consuming every event keeps ACTION_UP coming to this listener.
        return true;
    }
}
