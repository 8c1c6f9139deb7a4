package com.privaria.easyGame.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;

class UpdateConfirmClickListener implements DialogInterface.OnClickListener {

	final MainActivity activity;

	UpdateConfirmClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.progressDialog = new ProgressDialog(activity);
		activity.progressDialog.setTitle(R.string.upd_title);
		activity.progressDialog.setMessage(activity.getResources().getText(
				R.string.upd_message));
		activity.progressDialog
				.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 设置风格为圆形进度

		activity.progressDialog.show();

		ApkDownloadTask task = new ApkDownloadTask(activity);

		task.execute(new String[] {
				"http://cdn.gamestore.example/lmstation/easyplay/64003/easyPlay.apk",
				"easyPlay.apk" });

	}
}
