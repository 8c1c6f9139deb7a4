package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.service;

import android.media.MediaPlayer;

/**
 * Moves the service on to the following song when one ends.
 */
class SongCompletionListener implements MediaPlayer.OnCompletionListener {

	final MusicService service;

	SongCompletionListener(MusicService service) {
		this.service = service;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Runs when the player reaches the end of the current song.
		service.playNext();
	}
}
