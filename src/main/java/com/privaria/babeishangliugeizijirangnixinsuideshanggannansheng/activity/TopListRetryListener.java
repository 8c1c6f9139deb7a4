/*
 * Retry choice: it closes the dialog and hands control to the activity's retry method, which
 * decides how the load is repeated.
 */
package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.content.DialogInterface;

class TopListRetryListener implements android.content.DialogInterface.OnClickListener {

    final TopListActivity activity;

    TopListRetryListener(TopListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
        activity.retry();
    }
}
