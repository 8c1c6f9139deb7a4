/*
 * Prepares audio playback off the calling thread. A local path gets a new MediaPlayer stored in
 * player.mediaPlayer and is prepared synchronously on this thread. player.onPreparing runs before
 * preparation, and player.onPrepared runs only after prepare succeeds; exceptions are logged and
 * onPrepared is skipped. Network URLs are passed to player.playUrl instead.
 */
package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;
import android.webkit.URLUtil;

import java.io.IOException;

class PlayThread extends Thread {
	private String url;
	final PlayerHolder player;
	PlayThread(PlayerHolder player, String url){
		this.player = player;
		this.url = url;
	}
	public void run() {
		if (!URLUtil.isNetworkUrl(url)) {
			Log.i("AudioPlayer", "AudioPlayer PlayThread");
			player.mediaPlayer = new MediaPlayer(); // 创建一个MediaPlayer实例
			player.mediaPlayer.reset();

			// 准备
			player.onPreparing();
			try {
				player.mediaPlayer.setDataSource(url);
				player.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				player.mediaPlayer.prepare();
				player.onPrepared();
			} catch (IllegalArgumentException e) {
				Log.e("AudioPlayer", e.toString());
			} catch (IllegalStateException e) {
				Log.e("AudioPlayer", e.toString());
			} catch (IOException e) {
				Log.e("AudioPlayer", e.toString());
			}
		} else {
			player.playUrl(url);
		}
	}
}
