/*
 * Refresh choice: it dismisses the dialog, shows the activity's loading dialog and starts a
 * TopListLoadTask that fetches the list again from a fixed XML address.
 */
package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.content.DialogInterface;

class TopListRefreshListener implements android.content.DialogInterface.OnClickListener {

    final TopListActivity activity;

    TopListRefreshListener(TopListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
        activity.showLoadingDialog();
        (new TopListLoadTask(activity)).execute(new String[]{
                "http://market.musicsite.example/xml-mp3/easyting2.0/list.xml"
        });
    }
}
