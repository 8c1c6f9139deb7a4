/*
 * Handles a tap on a download-list row's button. If external storage is not mounted, it only shows
 * a no-SD-card toast. Otherwise it records the game through AppUtils. It then starts a new
 * download when MultiDownloadService has no record for the file name. When a record exists, it
 * stops, resumes, installs or launches, depending on the state held in the captured info.
 */
package com.privaria.easyGame.activity;

import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;
import com.privaria.easyGame.database.DownloadInfo;
import com.privaria.easyGame.service.MultiDownloadService;

/**
 * 下载列表中应用信息列表的每一项中的“下载”按钮的事件监听
 * 
 */
class DownloadBaseDownloadClickListener implements View.OnClickListener {

	final DownloadBaseListActivity activity;

	/**
	 * Either the service's record or, when the row had none, the list item itself. Its fields feed
	 * startDownload.
	 */
	private DownloadInfo info;

	/**
	 * 构造函数
	 * 
	 * @param activity
	 *            保存下载列表的Activity
	 * @param info
	 *            对应的下载信息
	 */
	public DownloadBaseDownloadClickListener(DownloadBaseListActivity activity,
			DownloadInfo info) {
		this.activity = activity;
		this.info = info;
	}

	@Override
	public void onClick(View v) {

		Button btDownload = (Button) v;

		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// A failure to save the game is only logged, so the download step still runs.
			try {
				AppUtils.saveGameIfAbsent(info.title,
						info.packageName, activity);
			} catch (Exception e) {
				Log.e("DownloadBaseListActivity", "onClick", e);
			}
			// The service is checked at click time, but the switch reads the state stored in info
			// when the row was bound. States outside 1 to 5 do nothing.
			if (MultiDownloadService.getDownloadInfoByName(info.fileName) != null) {

				Log.e("DownloadBtnOnClickListener", "mInfo.state ="
						+ info.state);
				switch (info.state) {
				case 1:
				case 2:
					MultiDownloadService.stopDownload(info.fileName);
					break;
				// States 3 and 5 both go through startDownload and differ only in the last
				// argument: false for 3, true for 5 and for a new download.
				case 3:
					MultiDownloadService.startDownload(info.id,
							info.fileName, info.downloadUrl, info.title,
							info.iconUrl, info.size, info.packageName, false);
					break;
				// State 4 installs the APK by file name unless the package is already installed,
				// in which case it launches the app.
				case 4:
					if (!activity.isAppInstalled(info.packageName)) {
						AppUtils.installApk(info.fileName, activity);
					} else {
						AppUtils.launchApp(info.packageName, activity);
					}
					break;
				case 5:
					MultiDownloadService.startDownload(info.id,
							info.fileName, info.downloadUrl, info.title,
							info.iconUrl, info.size, info.packageName, true);
					break;
				}
			} else {
				MultiDownloadService.startDownload(info.id, info.fileName,
						info.downloadUrl, info.title, info.iconUrl,
						info.size, info.packageName, true);
			}

		} else {
			Toast.makeText(activity.getApplicationContext(),
					R.string.no_sdcard, Toast.LENGTH_LONG).show();
		}
	}
}
