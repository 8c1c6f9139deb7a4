package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.content.DialogInterface;

/**
 * Only closes the dialog; the current state is kept.
 */
class SettingsDialogKeepListener implements android.content.DialogInterface.OnClickListener {

    final SettingsActivity activity;

    SettingsDialogKeepListener(SettingsActivity settingsactivity) {
        activity = settingsactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }
}
