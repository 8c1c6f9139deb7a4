/*
 * Touch handler for the version row on the settings screen. A press paints the blue_3 highlight. A
 * release clears the background and shows the current_version text followed by the activity's
 * version name.
 */
package com.privaria.easyGame.activity;

import android.view.MotionEvent;
import android.view.View;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;

/**
 * 设置界面中"版本信息"项的事件监听器
 */
class SettingsVersionTouchListener implements View.OnTouchListener {
	final SettingsActivity activity;

	SettingsVersionTouchListener(SettingsActivity activity) {
		this.activity = activity;
	}

	/**
	 * 设置界面中"版本信息"项的事件监听 (按下时高亮显示，弹起时恢复背景并显示当前版本信息)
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

			v.setBackgroundResource(0);
			String message = null;
			// If reading the string or the version name throws, the stack trace is printed and
			// message stays null. showMessage is then called with null.
			try {
				message = activity.getResources()
						.getString(R.string.current_version)
						+ activity.getVersionName();
			} catch (Exception e) {
				e.printStackTrace();
			}
			activity.showMessage(message);
		}
		return true;
	}

}
