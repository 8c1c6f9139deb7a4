package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.utils;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;
import android.webkit.URLUtil;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.service.MusicService;

import java.io.IOException;

/**
 * Wraps the MediaPlayer of the song being played: PlayThread prepares a local file or an http://
 * URL off the main thread, then playback state goes to MusicService's static fields and to the
 * "com.easyting.button" broadcast.
 */
public class PlayerHolder {
	// The prepared player; null while nothing is loaded
	public static MediaPlayer player = null;
	MediaPlayer mediaPlayer = null;
	private final Context context;
	private final MediaPlayer.OnCompletionListener completionListener;

	public PlayerHolder(Context context, MediaPlayer.OnCompletionListener completionListener) {
		this.context = context;
		this.completionListener = completionListener;
	}

	/** Releases the current song and starts loading url. */
	public void play(String url) {
		// The previous player is released before a new one is made, so two songs never hold
		// players at once.
		stop();
		// Local files count as fully buffered (100); network URLs start at 0 until the buffering
		// listener reports.
		MusicService.bufferProgress = URLUtil.isNetworkUrl(url) ? 0 : 100;
		new PlayThread(this, url).start();
	}

	void onPreparing() {
		// The listener is set before prepare so the end of the song is caught.
		mediaPlayer.setOnCompletionListener(completionListener);
		MusicService.isLoading = true;
		MusicService.isPlaying = false;
		sendState(false);
	}

	void onPrepared() {
		mediaPlayer.start();
		// Published only after prepare and start, so readers of the static field see null while a
		// song loads.
		player = mediaPlayer;
		MusicService.player = mediaPlayer;
		MusicService.totalTime = mediaPlayer.getDuration();
		MusicService.isLoading = false;
		MusicService.isPlaying = true;
		sendState(true);
	}

	void playUrl(String url) {
		mediaPlayer = new MediaPlayer();
		onPreparing();
		try {
			mediaPlayer.setDataSource(url);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnBufferingUpdateListener(new BufferingUpdateListener());
			// prepare blocks until the source is ready, which is why this runs on PlayThread.
			mediaPlayer.prepare();
			onPrepared();
		} catch (IOException e) {
			Log.e("AudioPlayer", e.toString());
		} catch (IllegalStateException e) {
			Log.e("AudioPlayer", e.toString());
		}
	}

	// Leaves MusicService.isPlaying to the caller: a pause for a call keeps it for the resume
	public void pause() {
		if (player != null && player.isPlaying()) {
			player.pause();
		}
		// The paused state is broadcast even when nothing was playing.
		sendState(false);
	}

	public void resume() {
		if (player != null) {
			player.start();
			MusicService.isPlaying = true;
			sendState(true);
		}
	}

	/** position is a percentage of the song at index (the current one). */
	public void seekTo(int index, int position) {
		if (player != null) {
			// Percent to ms, e.g. duration 200000 and position 30 give 60000.
			player.seekTo(player.getDuration() * position / 100);
		}
	}

	public void stop() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		// Fields are cleared even when no player existed.
		mediaPlayer = null;
		player = null;
		MusicService.player = null;
		MusicService.isPlaying = false;
	}

	private void sendState(boolean playing) {
		Intent intent = new Intent("com.easyting.button");
		intent.putExtra("progress", MusicService.isLoading);
		intent.putExtra("play", playing);
		context.sendBroadcast(intent);
	}
}
