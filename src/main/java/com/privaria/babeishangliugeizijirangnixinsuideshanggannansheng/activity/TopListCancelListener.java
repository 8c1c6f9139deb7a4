/*
 * Closes the dialog, then finishes the top-list activity, so this choice leaves the screen rather
 * than returning to it.
 */
package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.content.DialogInterface;

class TopListCancelListener implements android.content.DialogInterface.OnClickListener {

    final TopListActivity activity;

    TopListCancelListener(TopListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
        activity.finish();
    }
}
