/*
 * Handles a dialog button by dismissing the dialog only, leaving the activity's current state and
 * its saved preferences exactly as they were.
 */
package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.content.DialogInterface;

class SettingsDialogKeepListener implements android.content.DialogInterface.OnClickListener {

    final SettingsActivity activity;

    SettingsDialogKeepListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
