package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.content.DialogInterface;

/**
 * Despite its name, confirming here closes the dialog and then exits the app.
 */
class ClearCacheConfirmListener implements android.content.DialogInterface.OnClickListener {

    final SettingsActivity activity;

    ClearCacheConfirmListener(SettingsActivity settingsactivity) {
        activity = settingsactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
        activity.exitApp();
    }
}
