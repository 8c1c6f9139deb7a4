/*
 * Gives a settings row press feedback and, on release, starts a background update check through
 * UpdateCheckTask, which later hides the progress indicator shown here and reports the result.
 */
package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;

class CheckUpdateTouchListener implements View.OnTouchListener {

    final SettingsActivity activity;

    CheckUpdateTouchListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.setBackgroundResource(R.drawable.blue_3);
        } else {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.setBackgroundResource(0);
                // Progress is shown before the task starts because UpdateCheckTask hides it in its
                // post-execute step, so the two calls stay paired.
                activity.showProgress();
                (new UpdateCheckTask(activity)).execute(new Context[]{
                        activity
                });
            }
        }
        // Returning true consumes the gesture so the matching ACTION_UP is delivered here.
        return true;
    }
}
