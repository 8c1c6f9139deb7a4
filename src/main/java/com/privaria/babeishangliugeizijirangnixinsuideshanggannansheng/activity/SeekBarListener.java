package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.content.Intent;
import android.widget.SeekBar;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.service.MusicService;

/**
 * Player screen seek bar: the released position goes to the service as a percentage on
 * "com.easyting.seekbar".
 */
class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

	final PlayerActivity activity;

	SeekBarListener(PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// While no player exists, nothing is sent and the bar keeps the dragged position.
		if (MusicService.player != null) {
			// The secondary mark jumps to the released position right away.
			seekBar.setSecondaryProgress(seekBar.getProgress());
			Intent intent = new Intent("com.easyting.seekbar");
			// The progress is sent as it is. On a 0 to 100 bar, this is the percentage the service
			// expects.
			intent.putExtra("seekBarPosition", seekBar.getProgress());
			activity.sendBroadcast(intent);
		}
	}
}
