package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.content.DialogInterface;

/**
 * Confirming here closes the dialog and then exits the app.
 */
class QuitConfirmListener implements android.content.DialogInterface.OnClickListener {

    final SettingsActivity activity;

    QuitConfirmListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before exiting so it does not stay attached to a finishing
        // window.
        dialog.dismiss();
        activity.exitApp();
    }
}
