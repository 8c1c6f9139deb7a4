package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.content.DialogInterface;

/**
 * Only closes the dialog.
 */
class SettingsDialogCloseListener implements android.content.DialogInterface.OnClickListener {

    final SettingsActivity activity;

    SettingsDialogCloseListener(SettingsActivity settingsactivity) {
        activity = settingsactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }
}
