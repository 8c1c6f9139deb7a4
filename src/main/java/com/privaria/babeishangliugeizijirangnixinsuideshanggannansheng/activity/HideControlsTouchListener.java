/*
 * Touch handler on the player screen that turns the lyrics back one page on each press; returning
 * false leaves the touch unconsumed so the view's own handling still runs.
 */
package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.view.MotionEvent;
import android.view.View;

class HideControlsTouchListener implements View.OnTouchListener {

    final PlayerActivity activity;

    HideControlsTouchListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.showPreviousLrcPage();
        }
        return false;
    }
}
