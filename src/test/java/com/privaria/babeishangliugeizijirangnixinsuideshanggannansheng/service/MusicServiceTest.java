package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.model.SongInfo;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.utils.MusicLoader;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.utils.PlayerHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MusicServiceTest {
	Application app;
	List songs;

	@Before
	public void setUp() throws Exception {
		Phone.reset();
		app = RuntimeEnvironment.getApplication();
		songs = MusicLoader.loadLocalMusic(app);
		MusicLoader.setMusicList(songs);
	}

	/**
	 * Sends one command with a song id and lets Phone deliver it to the service.
	 */
	void send(String play, int id) throws Exception {
		app.startService(new Intent(app, MusicService.class).putExtra("play", play).putExtra("id", id));
		Phone.deliver();
	}

	/**
	 * Counts the broadcasts of one action sent so far in this test.
	 */
	int broadcasts(String action) {
		int n = 0;
		for (Intent intent : shadowOf(app).getBroadcastIntents()) {
			n += action.equals(intent.getAction()) ? 1 : 0;
		}
		return n;
	}

	@Test
	public void playsPausesResumesSkipsAndAdvancesByItself() throws Exception {
		send("play", 0);
		assertEquals(((SongInfo) songs.get(0)).getUrl(), MusicService.currentUrl);
		assertTrue(PlayerHolder.player.isPlaying());
		assertEquals(1, broadcasts("com.easyting.current"));
		send("pause", 0);
		assertFalse(PlayerHolder.player.isPlaying());
		// Idling 3 s while paused neither ends nor advances the song.
		Phone.idle(3000);
		assertEquals(0, MusicService.songIndex);
		send("playing", 0);
		assertTrue(PlayerHolder.player.isPlaying());
		Phone.idle(1000);
		assertTrue(MusicService.currentTime > 0);
		assertTrue(broadcasts("com.easyting.progress") > 0);

		send("next", 0);
		assertEquals(1, MusicService.songId);
		assertEquals(((SongInfo) songs.get(1)).getUrl(), MusicService.currentUrl);
		// Next from song 1 wraps round to song 0.
		send("next", 1);
		assertEquals(0, MusicService.playingIndex);
		// Previous from song 0 wraps round to the last song, 1.
		send("provious", 0);
		assertEquals(1, MusicService.currentIndex);

		// the song ends: the service moves on by itself and says so
		Phone.idle(PlayerHolder.player.getDuration() + 100);
		Phone.awaitPlaying();
		assertEquals(0, MusicService.songIndex);
		assertEquals(1, broadcasts("com.easyting.compelete"));
	}

	@Test
	public void seekBarBroadcastMovesThePlayer() throws Exception {
		send("play", 0);
		// seekBarPosition is a percentage: 50 seeks to half the duration, within 100 ms.
		app.sendBroadcast(new Intent("com.easyting.seekbar").putExtra("seekBarPosition", 50));
		Phone.idle(0);
		int half = PlayerHolder.player.getDuration() / 2;
		assertTrue(Math.abs(PlayerHolder.player.getCurrentPosition() - half) < 100);
	}

	@Test
	public void stepIndexWrapsSkipsUntickedAndFollowsTheMode() {
		List list = new ArrayList();
		// Song 1 is unticked and is skipped. Forward: 0 → 2, and 3 wraps to 0. Back: 0 wraps to 3,
		// and 2 skips to 0.
		for (int checked : new int[] { 1, 0, 1, 1 }) {
			SongInfo song = new SongInfo();
			song.setChecked(checked);
			list.add(song);
		}
		MusicLoader.setMusicList(list);
		assertEquals(2, MusicService.stepIndex(0, 1));
		assertEquals(0, MusicService.stepIndex(3, 1));
		assertEquals(3, MusicService.stepIndex(0, -1));
		assertEquals(0, MusicService.stepIndex(2, -1));

		// random: a new order from song 2 visits every ticked song once, then comes back
		MusicLoader.setPlayMode(2);
		MusicService.setPlayMode(2, true);
		HashSet seen = new HashSet();
		int index = 2;
		for (int i = 0; i < 3; i++) {
			index = MusicService.stepIndex(index, 1);
			seen.add(index);
		}
		// Three steps over the three ticked songs (0, 2, 3) end back on 2, and the unticked song 1
		// is never chosen.
		assertEquals(2, index);
		assertEquals(3, seen.size());
		assertFalse(seen.contains(1));

		// nothing ticked: stays on the song
		((SongInfo) list.get(0)).setChecked(0);
		((SongInfo) list.get(2)).setChecked(0);
		((SongInfo) list.get(3)).setChecked(0);
		MusicLoader.setPlayMode(0);
		assertEquals(3, MusicService.stepIndex(3, 1));
	}

	@Test
	public void loopOneRepeatsTheSongThatEnded() throws Exception {
		// Mode 1 loops one, so the song that ended starts again.
		MusicLoader.setPlayMode(1);
		send("play", 1);
		Phone.idle(PlayerHolder.player.getDuration() + 100);
		Phone.awaitPlaying();
		assertEquals(1, MusicService.songIndex);
		assertTrue(PlayerHolder.player.isPlaying());
	}

	@Test
	public void formatTimeShowsMinutesAndSeconds() {
		assertEquals("00:00", MusicService.formatTime(0));
		// 65999 ms is cut to 65 s, giving 01:05. Minutes do not wrap at 60: 3725000 ms is 62 min 5
		// s.
		assertEquals("01:05", MusicService.formatTime(65999));
		assertEquals("62:05", MusicService.formatTime(3725000));
	}

	@Test
	public void ringingPausesAndIdleResumesOnlyWhatWasPlaying() throws Exception {
		send("play", 0);
		// With no intent pending, deliver still returns the service already running.
		MusicService service = Phone.deliver();
		TelephonyManager phone = (TelephonyManager) service.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertFalse(PlayerHolder.player.isPlaying());
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		assertFalse(PlayerHolder.player.isPlaying());
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertTrue(PlayerHolder.player.isPlaying());
		// The flag is cleared once playback resumes after the call.
		assertFalse(service.interruptedByCall);

		// paused before the call: stays paused afterwards
		send("pause", 0);
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertFalse(PlayerHolder.player.isPlaying());
	}

	@Test
	public void unmountStopsMusicAndExits() throws Exception {
		send("play", 0);
		Phone.expectExit(() -> {
			// Unmounting storage stops playback, releases the player and ends in System.exit,
			// which expectExit traps.
			app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_UNMOUNTED, Uri.parse("file:///sdcard")));
			Phone.idle(0);
		});
		assertNull(PlayerHolder.player);
		assertFalse(MusicService.isPlaying);
	}
}
