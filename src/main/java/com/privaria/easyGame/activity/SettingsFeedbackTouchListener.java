/*
 * Touch handler for the feedback row on the settings screen. A press paints the blue_3 highlight.
 * A release clears the background and asks the activity to show its feedback dialog.
 */
package com.privaria.easyGame.activity;

import android.view.MotionEvent;
import android.view.View;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;

/**
 * 设置界面中"使用反馈"项的事件监听器
 */
class SettingsFeedbackTouchListener implements View.OnTouchListener {
	final SettingsActivity activity;

	SettingsFeedbackTouchListener(SettingsActivity activity) {
		this.activity = activity;
	}

	/**
	 * 设置界面中"使用反馈"项的事件监听 (按下时高亮显示，弹起时恢复背景并弹出“使用反馈”界面)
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
			activity.showFeedbackDialog();
		}
		// Returning true consumes every event, so the release still reaches this listener after
		// the press and the dialog opens once per tap.
		return true;
	}
}
