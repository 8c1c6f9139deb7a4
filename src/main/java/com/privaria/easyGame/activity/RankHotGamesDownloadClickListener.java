/*
 * Handles a tap on a ranking row's download button. If external storage is not mounted, it only
 * shows a toast. Otherwise it records the game through AppUtils.saveGameIfAbsent and then acts on
 * the DownloadInfo captured when the row was bound. With no record it starts a new download built
 * from the Application. States 1 and 2 stop the download, 3 and 5 restart it, and 4 installs or
 * launches the app.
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

/**
 * 下载列表中应用信息列表的每一项中的“下载”按钮的事件监听
 * 
 */
class RankHotGamesDownloadClickListener implements View.OnClickListener {

	/**
	 * Gives access to the owning activity, which is the context for saving, installing, launching
	 * and the toast.
	 */
	final RankHotGamesAdapter adapter;
	private Application application;

	/**
	 * A snapshot taken in getView. It is not fetched again from the service at click time.
	 */
	private DownloadInfo info;

	/**
	 * 构造函数
	 * 
	 * @param adapter
	 *            所属的列表适配器
	 * @param application
	 *            对应的应用信息
	 * @param info
	 *            对应的下载信息，可能为null
	 */
	public RankHotGamesDownloadClickListener(RankHotGamesAdapter adapter,
			Application application, DownloadInfo info) {
		this.adapter = adapter;
		this.application = application;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		// The background changes at once, before any check. The adapter's next getView for this
		// row sets it again.
		v.setBackgroundResource(R.drawable.yixiazai);
		Button btDownload = (Button) v;
		Log.e("RankHotGamesActivity", "btdown");
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// A failure to save is only logged, and the download step still runs.
			try {
				AppUtils.saveGameIfAbsent(application.getAppName(),
						application.getPackageName(), adapter.activity);
			} catch (Exception e) {
				Log.e("RankHotGamesActivity",
						"exception = " + e.toString());
			}
			// This is the same derivation as in the adapter: "icons/game01.png" gives
			// "icons/game01.apk". It is used only when there is no record.
			String fileName = new StringBuffer()
					.append(application.getPic().substring(
							0,
							application.getPic().lastIndexOf(".")))
					.append(".apk").toString();
			String imageUrl = new StringBuilder().append(AppUtils.picBaseUrl)
					.append(application.getPic()).toString();
			if (info != null) {
				Log.e("DownloadBtnOnClickListener", "mInfo.state ="
						+ info.state);
				// States outside 1 to 5 match no case, so the tap does nothing beyond the
				// background change and the save.
				switch (info.state) {
				case 1:
				case 2:
					MultiDownloadService.stopDownload(info.fileName);
					break;
				case 3:
					// Restarts with the record's fields but the application's id, passing false as
					// the last argument. State 5 below passes true, as a new download does.
					MultiDownloadService.startDownload(
							application.getId(), info.fileName,
							info.downloadUrl, info.title,
							info.iconUrl, info.size,
							info.packageName, false);
					break;
				case 4:
					// State 4 installs the APK by file name unless the package is present, in
					// which case it launches the app.
					if (!RankHotGamesActivity.isAppInstalled(adapter.activity, info.packageName)) {
						AppUtils.installApk(info.fileName,
								adapter.activity);
					} else {
						AppUtils.launchApp(info.packageName,
								adapter.activity);
					}
					break;
				case 5:
					MultiDownloadService.startDownload(
							application.getId(), info.fileName,
							info.downloadUrl, info.title,
							info.iconUrl, info.size,
							info.packageName, true);
					break;
				}
			} else {
				// A new download takes every value from the Application, including the derived
				// file name and the icon URL.
				MultiDownloadService.startDownload(
						application.getId(), fileName,
						application.getDownloadUrl(),
						application.getAppName(), imageUrl,
						application.getSize(),
						application.getPackageName(), true);
			}
		} else {
			Toast.makeText(
					adapter.activity.getApplicationContext(),
					R.string.no_sdcard, Toast.LENGTH_LONG).show();
		}
	}
}
