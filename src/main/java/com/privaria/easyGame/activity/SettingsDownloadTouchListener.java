/*
 * Touch handler for the download row on the settings screen. A press paints the blue_3 highlight,
 * and a release clears it. On release, the activity's isEasyGameInstalled check decides what
 * follows. If it returns false and external storage is mounted, DownloadService is started. If it
 * returns false and storage is missing, a no-SD-card toast is shown. If it returns true, a note
 * dialog with a dismiss button appears.
 */
package com.privaria.easyGame.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;
import com.privaria.easyGame.service.DownloadService;

/**
 * 设置界面中下载项的事件监听器
 */
class SettingsDownloadTouchListener implements View.OnTouchListener {
	final SettingsActivity activity;

	SettingsDownloadTouchListener(SettingsActivity activity) {
		this.activity = activity;
	}

	/**
	 * 设置界面中下载项的事件监听 (按下时高亮显示，弹起时恢复背景；未安装时启动下载服务，已安装时弹出提示)
	 * 
	 * @param v
	 *            当前被操作的tableRow对应的view，Android SDK系统自动传入
	 * @param event
	 *            当前被操作的tableRow的触碰事件，包括摁下，弹起等，Android SDK系统自动传入
	 * 
	 * 
	 * @return true
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {

			v.setBackgroundResource(R.drawable.blue_3);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// Resource id 0 removes the background, undoing the highlight from the press.
			v.setBackgroundResource(0);
			boolean isEasyGameInstalled = activity
					.isEasyGameInstalled();
			// The installed check runs on every release, so the outcome can change between taps.
			if (!isEasyGameInstalled) {
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					Intent intent = new Intent(activity,
							DownloadService.class);
					activity.startService(intent);
				} else {
					Toast.makeText(activity.getApplicationContext(),
							R.string.no_sdcard, Toast.LENGTH_LONG).show();
				}
			} else {
				new AlertDialog.Builder(
						activity)
						.setMessage(R.string.download_normal_note)
						.setPositiveButton(R.string.Ensure,
								new SettingsDownloadDialogListener(this))
						.show();
			}
		}

		// Returning true consumes every event. The release therefore keeps reaching this listener
		// after the press, and the view's own click handling does not run.
		return true;
	}
}
