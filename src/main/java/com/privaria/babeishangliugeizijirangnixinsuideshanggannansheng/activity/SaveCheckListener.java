/*
 * Click handler for a settings checkbox that copies its checked state into the activity's
 * saveMusic flag and stores it under the "isSave" preference key.
 */
package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.view.View;
import android.widget.CheckBox;

class SaveCheckListener implements android.view.View.OnClickListener {

    final SettingsActivity activity;

    SaveCheckListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean save = ((CheckBox) v).isChecked();
        if (!save) {
            activity.saveMusic = false;
        } else {
            activity.saveMusic = true;
        }
        activity.prefsEditor.putBoolean("isSave", activity.saveMusic);
        // commit saves synchronously, so the stored flag is current once the click returns.
        activity.prefsEditor.commit();
    }
}
