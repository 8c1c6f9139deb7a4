package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.content.DialogInterface;

/**
 * Closes the dialog and finishes the top-list screen.
 */
class TopListExitListener implements android.content.DialogInterface.OnClickListener {

    final TopListActivity activity;

    TopListExitListener(TopListActivity toplistactivity) {
        activity = toplistactivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int arg1) {
        dialog.dismiss();
        activity.finish();
    }
}
