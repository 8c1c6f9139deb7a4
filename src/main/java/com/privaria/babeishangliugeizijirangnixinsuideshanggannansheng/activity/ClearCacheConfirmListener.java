package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.content.DialogInterface;

/**
 * Despite its name, confirming here closes the dialog and then exits the app.
 */
class ClearCacheConfirmListener implements android.content.DialogInterface.OnClickListener {

    final SettingsActivity activity;

    ClearCacheConfirmListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.exitApp();
    }
}
