/*
 * Handles taps on a game's download button in the guess list. It records the game, derives the APK
 * file name from the picture name, and then drives MultiDownloadService according to the download
 * state. When external storage is not mounted, it shows a no-SD-card toast instead.
 * GuessListAdapter builds one listener per row bind with the DownloadInfo known at that moment, so
 * a tap acts on that snapshot of the state.
 */
package com.privaria.easyGame.activity;

import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.renrivio.easyplay.model.Application;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;
import com.privaria.easyGame.database.DownloadInfo;
import com.privaria.easyGame.service.MultiDownloadService;

class DownloadButtonListener implements View.OnClickListener {
	private DownloadInfo downloadInfo;
	private Application application;
	final GuessListActivity activity;

	public DownloadButtonListener(GuessListActivity activity,Application application, DownloadInfo downloadInfo) {
		this.activity = activity;
		this.application = application;
		this.downloadInfo = downloadInfo;
	}

	public void onClick(View v) {
		// The background changes first, so the button changes look even when storage turns out to
		// be missing.
		v.setBackgroundResource(R.drawable.yixiazai);

		Button btdown = (Button) v;

		Log.e("GuessListActivity", "btdown");
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			try {
				// A failure to record the game is only logged and does not stop the download step
				// below.
				AppUtils.saveGameIfAbsent(application.getAppName(),
						application.getPackageName(), activity);
			} catch (Exception e) {
				Log.e("GuessListActivity", "exception = " + e.toString());
			}

			// The APK name comes from the picture file name, e.g. game.png gives game.apk.
			// GuessListAdapter derives the same name to look the download up, so the two
			// derivations must stay in step.
			String fileN = application.getPic().substring(0,
					application.getPic().lastIndexOf("."));

			String fileapkName = new StringBuffer(fileN).append(".apk")
					.toString();

			String iconUrl = AppUtils.picBaseUrl + application.getPic();

			if (downloadInfo != null) {
				Log.e("DownloadBtnOnClickListener", "mInfo.state ="
						+ downloadInfo.state);
				// States 5 and 3 both start the download and differ only in the final flag. State
				// 4 installs the file or launches the installed app. States 1 and 2 stop the
				// download, and 0 or any other value does nothing.
				switch (downloadInfo.state) {
				case 5:
					MultiDownloadService.startDownload(application
							.getId().intValue(), fileapkName, application
							.getDownloadUrl(), application.getAppName(),
							iconUrl, application.getSize(), application
									.getPackageName(), true);
					break;
				case 4:
					// 安装
					if (!activity.isInstalled(application.getPackageName())) {
						AppUtils.installApk(fileapkName, activity);
					} else {
						AppUtils.launchApp(application.getPackageName(),
								activity);
					}
					break;
				case 3:
					MultiDownloadService.startDownload(application
							.getId().intValue(), fileapkName, application
							.getDownloadUrl(), application.getAppName(),
							iconUrl, application.getSize(), application
									.getPackageName(), false);
					break;
				case 2:
				case 1:
					MultiDownloadService.stopDownload(downloadInfo.fileName);
					break;
				case 0:
				}
			} else {
				// With no download record yet, a new download starts with the flag true, as in
				// state 5.
				MultiDownloadService.startDownload(application.getId()
						.intValue(), fileapkName, application.getDownloadUrl(),
						application.getAppName(), iconUrl, application
								.getSize(), application.getPackageName(), true);
			}
		} else {
			Toast.makeText(activity.getApplicationContext(), R.string.no_sdcard,
					Toast.LENGTH_LONG).show();
		}
	}
}
