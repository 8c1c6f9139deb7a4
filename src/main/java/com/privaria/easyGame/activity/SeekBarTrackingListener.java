package com.privaria.easyGame.activity;

import android.widget.SeekBar;

/**
 * 滚动条触碰事件的监听接口
 * 
 */
public interface SeekBarTrackingListener {

	/**
	 * 开始触碰滚动条时调用
	 * 
	 * @param seekBar
	 *            被触碰的滚动条
	 */
	void onStartTrackingTouch(SeekBar seekBar);

	/**
	 * 离开滚动条时调用
	 * 
	 * @param seekBar
	 *            被触碰的滚动条
	 */
	void onStopTrackingTouch(SeekBar seekBar);

}
