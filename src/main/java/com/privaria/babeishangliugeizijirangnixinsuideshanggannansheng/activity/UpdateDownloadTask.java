package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;

/**
 * Downloads the update apk with the home screen's updateChecker (params: url, file name), then
 * starts its install or tells of the failure.
 */
class UpdateDownloadTask extends AsyncTask<String, Object, Boolean> {

	final MainActivity activity;

	private String fileName;

	UpdateDownloadTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		// The file name is kept because onPostExecute receives only the result.
		fileName = params[1];
		return activity.updateChecker.downloadFile(params[0], params[1]);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		// loadingDialog can be null when no dialog was shown before the download.
		if (activity.loadingDialog != null) {
			activity.loadingDialog.cancel();
		}
		if (result) {
			activity.updateChecker.installApk(activity, fileName);
		} else {
			Toast.makeText(activity, R.string.download_fail, Toast.LENGTH_SHORT)
					.show();
		}
	}
}
