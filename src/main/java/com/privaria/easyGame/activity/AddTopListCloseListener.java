/*
 * Click handler that finishes the addTopListActivity it was built with. Any click on the view it
 * is attached to closes that screen, and the clicked view itself is not read.
 */
package com.privaria.easyGame.activity;

import android.view.View;

/**
 * 点击后关闭当前界面
 */
class AddTopListCloseListener implements View.OnClickListener {
	final addTopListActivity activity;

	AddTopListCloseListener(addTopListActivity activity) {
		this.activity = activity;
	}

	/**
	 * 点击后关闭当前界面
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
