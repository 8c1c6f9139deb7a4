package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.view.MotionEvent;
import android.view.View;

class HideControlsTouchListener implements View.OnTouchListener {

    final PlayerActivity activity;

    HideControlsTouchListener(PlayerActivity playeractivity) {
        activity = playeractivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
            activity.showPreviousLrcPage();
        }
        return false;
    }
}
