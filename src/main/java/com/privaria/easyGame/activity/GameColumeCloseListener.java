/*
 * Back-button handler that finishes the GameColumeActivity it was given. A click on any view it is
 * attached to closes that screen.
 */
package com.privaria.easyGame.activity;

import android.view.View;

/**
 * 点击后退按钮时，关闭当前界面
 */
class GameColumeCloseListener implements View.OnClickListener {

	final GameColumeActivity activity;

	GameColumeCloseListener(GameColumeActivity activity) {
		this.activity = activity;
	}

	/**
	 * 点击后退按钮时，关闭当前界面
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
