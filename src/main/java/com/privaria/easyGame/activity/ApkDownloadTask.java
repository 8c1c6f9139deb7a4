package com.privaria.easyGame.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;
import com.privaria.easyGame.utils.SoftwareUpdater;

public class ApkDownloadTask extends AsyncTask {

	final MainActivity activity;

	public ApkDownloadTask(MainActivity activity) {
		this.activity = activity;
	}

	protected Boolean downloadFile(String... params) {
		boolean isSuccess = SoftwareUpdater.getInstance().downloadFile(
				params[0], params[1]);
		if (isSuccess) {
			return true;
		} else {
			return false;
		}
	}

	protected void handleResult(Boolean result) {
		super.onPostExecute(result);
		if (activity.progressDialog != null) {
			activity.progressDialog.cancel();
		}
		if (result) {
			activity.downloadHelper.installApk(activity, "easyPlay.apk");
		} else {
			Toast.makeText(activity, R.string.download_fail, Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return downloadFile((String) params[0], (String) params[1]);
	}

	@Override
	protected void onPostExecute(Object result) {
		handleResult((Boolean) result);
	}

}
