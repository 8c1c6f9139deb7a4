package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.service.MusicService;

/**
 * Updates the time labels and seek bar from "com.easyting.progress" broadcasts.
 */
public class PlayerActivity$MyProgressBroadCastReceiver extends BroadcastReceiver
{
	final PlayerActivity activity;

	public PlayerActivity$MyProgressBroadCastReceiver(PlayerActivity pla)
	{
		activity = pla;
	}

	public void onReceive(Context context, Intent intent)
	{
		int position = intent.getIntExtra("position", 0);
		// Totals default to 1, and the checks below skip division when a total is 0 or negative.
		int total = intent.getIntExtra("total", 1);
		int supPosition = intent.getIntExtra("secposition", 0);
		int supTotal = intent.getIntExtra("sectotal", 1);
		int percent = 0;
		int supPercent = 0;
		// Integer percentage, for example position 45000 of total 180000 gives 25.
		if (total > 0)
			percent = position * 100 / total;
		if (supTotal > 0)
			supPercent = supPosition * 100 / supTotal;
		activity.startTimeView.setText(MusicService.formatTime(position));
		activity.endTimeView.setText(MusicService.formatTime(total));
		activity.seekBar.setProgress(percent);
		activity.seekBar.setSecondaryProgress(supPercent);
	}
}
