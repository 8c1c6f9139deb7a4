package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.utils;

import android.media.MediaPlayer;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.service.MusicService;

/**
 * Keeps MusicService.bufferProgress at the percentage of a streamed song downloaded so far.
 */
class BufferingUpdateListener implements MediaPlayer.OnBufferingUpdateListener {

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		// Runs on each buffering report; ProgressTask sends this value as secposition out of 100.
		MusicService.bufferProgress = percent;
	}
}
