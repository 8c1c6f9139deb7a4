/*
 * Positive-button handler of a settings dialog: it closes the dialog, then starts DownloadService
 * only when external storage reports the mounted state, and otherwise shows a long toast.
 */
package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.widget.Toast;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.service.DownloadService;

class DownloadConfirmListener implements android.content.DialogInterface.OnClickListener {

    final SettingsActivity activity;

    DownloadConfirmListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The literal "mounted" equals Environment.MEDIA_MOUNTED, so any other state, such as
        // removed or read-only, leads to the toast and no download.
        if (Environment.getExternalStorageState().equals("mounted")) {
            activity.startService(new Intent(activity, DownloadService.class));
        } else {
            Toast.makeText(activity.getApplicationContext(), R.string.no_sdcard, Toast.LENGTH_LONG).show();
        }
    }
}
