/*
 * Closes the dialog it is attached to and does nothing else, so pressing this button changes no
 * stored preference or activity state.
 */
package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.content.DialogInterface;

class SettingsDialogCloseListener implements android.content.DialogInterface.OnClickListener {

    final SettingsActivity activity;

    SettingsDialogCloseListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
