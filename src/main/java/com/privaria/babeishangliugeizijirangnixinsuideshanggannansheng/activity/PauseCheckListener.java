/*
 * Click handler for a settings checkbox that mirrors its checked state into the activity's
 * earPause flag and stores it under the "isPause" preference key.
 */
package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.view.View;
import android.widget.CheckBox;

class PauseCheckListener implements android.view.View.OnClickListener {

    final SettingsActivity activity;

    PauseCheckListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean pause = ((CheckBox) v).isChecked();
        if (!pause) {
            activity.earPause = false;
        } else {
            activity.earPause = true;
        }
        activity.prefsEditor.putBoolean("isPause", activity.earPause);
        // commit writes synchronously, so the value is saved before the handler returns.
        activity.prefsEditor.commit();
    }
}
