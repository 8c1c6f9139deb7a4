/*
 * Click handler that finishes the DownloadManagerActivity it was given. Any view it is attached to
 * closes the download manager screen, and the clicked view is not read.
 */
package com.privaria.easyGame.activity;

import android.view.View;

/**
 * 点击后关闭下载管理界面
 */
class DownloadManagerCloseListener implements View.OnClickListener {
	final DownloadManagerActivity activity;

	DownloadManagerCloseListener(DownloadManagerActivity activity) {
		this.activity = activity;
	}

	/**
	 * 点击后关闭下载管理界面
	 * 
	 * @param v
	 *            对应的触发view，Android SDK系统自动传入
	 * 
	 * @return 无
	 */
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
