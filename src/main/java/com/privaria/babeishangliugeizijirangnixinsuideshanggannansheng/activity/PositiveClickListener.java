package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;

/**
 * Accepts the start-up update: shows a wait dialog and downloads the update apk in the background.
 */
class PositiveClickListener implements DialogInterface.OnClickListener {

	final MainActivity activity;

	PositiveClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog is kept on the activity rather than locally, so code outside this listener
		// can reach it.
		activity.loadingDialog = new ProgressDialog(activity);
		activity.loadingDialog.setTitle(R.string.upd_title);
		activity.loadingDialog.setMessage(activity.getResources().getText(
				R.string.upd_message));
		// A spinner style is used, so no download amounts are shown.
		activity.loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		activity.loadingDialog.show();

		// The arguments are the apk URL and then its file name, in that order.
		new UpdateDownloadTask(activity).execute(new String[] {
				AppConfig.updateApkUrl, AppConfig.updateApkName });
	}
}
