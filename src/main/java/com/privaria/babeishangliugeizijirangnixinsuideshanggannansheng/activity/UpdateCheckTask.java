/*
 * AsyncTask wrapper for the update check: doInBackground casts its arguments to a Context array
 * and calls MyApplication's checkUpdate with the first one, and onPostExecute passes the Boolean
 * result on so the activity hides its progress indicator and shows the update dialog. The untyped
 * overrides only cast and forward to the typed helpers.
 */
package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.content.Context;
import android.os.AsyncTask;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.utils.MyApplication;

class UpdateCheckTask extends AsyncTask<Object, Object, Object> {

    final SettingsActivity activity;

    protected Boolean checkInBackground(Context... params) {
        boolean updated = MyApplication.getInstance().checkUpdate(params[0]);
        if (updated) {
            return Boolean.valueOf(true);
        } else {
            return Boolean.valueOf(false);
        }
    }

    protected void onCheckDone(Boolean result) {
        activity.hideProgress();
        activity.showUpdateDialog(result);
        super.onPostExecute(result);
    }

    protected void handleProgress(Integer... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The cast succeeds because the caller passes an actual Context[] to execute; a plain
        // Object[] would throw ClassCastException.
        return checkInBackground((Context[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onCheckDone((Boolean) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(Object values[]) {
        handleProgress((Integer[]) values);
    }

    UpdateCheckTask(SettingsActivity activity) {
        super();
        this.activity = activity;
    }
}
