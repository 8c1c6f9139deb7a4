/*
 * Exit button handler: it dismisses the dialog first and then finishes TopListActivity, so the
 * dialog is closed before its activity goes away.
 */
package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.content.DialogInterface;

class TopListExitListener implements android.content.DialogInterface.OnClickListener {

    final TopListActivity activity;

    TopListExitListener(TopListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
        activity.finish();
    }
}
