package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.service;

import android.content.Intent;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.utils.PlayerHolder;

/**
 * Every second while a song plays, records its position and sends "com.easyting.progress": the
 * position and length in ms, and the buffered part as secposition out of sectotal.
 */
class ProgressTask implements Runnable {

	final MusicService service;

	ProgressTask(MusicService service) {
		this.service = service;
	}

	@Override
	public void run() {
		if (PlayerHolder.player != null && PlayerHolder.player.isPlaying()) {
			MusicService.currentTime = PlayerHolder.player.getCurrentPosition();
			MusicService.totalTime = PlayerHolder.player.getDuration();
			Intent intent = new Intent("com.easyting.progress");
			intent.putExtra("position", MusicService.currentTime);
			intent.putExtra("total", MusicService.totalTime);
			intent.putExtra("secposition", MusicService.bufferProgress);
			// bufferProgress is a percentage, so the total is always 100.
			intent.putExtra("sectotal", 100);
			service.sendBroadcast(intent);
		}
		// Reposted even when nothing plays, so the loop keeps ticking through pauses and loads
		// until its callbacks are removed from the handler.
		service.handler.postDelayed(this, 1000);
	}
}
