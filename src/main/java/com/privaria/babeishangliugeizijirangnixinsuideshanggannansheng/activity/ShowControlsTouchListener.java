/*
 * Turns the player screen's lyrics forward one page on each press; it returns false so the touch
 * is not consumed here and the view's own touch handling still runs.
 */
package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.view.MotionEvent;
import android.view.View;

class ShowControlsTouchListener implements View.OnTouchListener {

    final PlayerActivity activity;

    ShowControlsTouchListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The page turns once per press, not on move or release.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.showNextLrcPage();
        }
        return false;
    }
}
