/*
 * Dialog button handler whose whole effect is dismissing the dialog; choosing this button leaves
 * settings and the activity as they were.
 */
package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.content.DialogInterface;

class SettingsDialogCancelListener implements android.content.DialogInterface.OnClickListener {

    final SettingsActivity activity;

    SettingsDialogCancelListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
