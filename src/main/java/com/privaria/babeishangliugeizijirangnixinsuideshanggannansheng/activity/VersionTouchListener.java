/*
 * Version row on the settings screen: it highlights while pressed, and on release clears the
 * background and shows a message made of the current-version label followed by the activity's
 * version name.
 */
package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.view.MotionEvent;
import android.view.View;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;

class VersionTouchListener implements View.OnTouchListener {

    final SettingsActivity activity;

    VersionTouchListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.setBackgroundResource(R.drawable.blue_3);
        } else {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.setBackgroundResource(0);
                String msg = null;
                // If building the text throws, the error is printed and msg stays null, which is
                // then passed to showMessage as is.
                try {
                    msg = (new StringBuilder(String.valueOf(activity.getResources().getString(R.string.current_version)))).append(activity.getVersionName())
                            .toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                activity.showMessage(msg);
            }
        }
        return true;
    }
}
