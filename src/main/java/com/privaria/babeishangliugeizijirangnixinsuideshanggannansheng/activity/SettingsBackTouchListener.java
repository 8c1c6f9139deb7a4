/*
 * Back row on the settings screen: it highlights while pressed, and on release clears the
 * background and asks the activity to confirm quitting.
 */
package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.view.MotionEvent;
import android.view.View;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;

class SettingsBackTouchListener implements android.view.View.OnTouchListener {

    final SettingsActivity activity;

    SettingsBackTouchListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.setBackgroundResource(R.drawable.blue_3);
        } else {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Resource 0 removes the background, undoing the pressed highlight.
                v.setBackgroundResource(0);
                activity.confirmQuit();
            }
        }
        // Returning true claims the gesture so ACTION_UP reaches here.
        return true;
    }
}
