package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.widget.SeekBar;
import android.widget.TextView;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.model.SongInfo;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.service.MusicService;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.service.Phone;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.utils.LrcView;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.utils.MusicLoader;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.utils.PlayerHolder;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.Stubs;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
	Application app;
	PlayerActivity activity;
	ActivityController<PlayerActivity> controller;

	@Before
	public void setUp() throws Exception {
		Phone.reset();
		app = RuntimeEnvironment.getApplication();
	}

	/**
	 * The service and the screen must get the same id; the service plays it first, then the
	 * activity opens on it.
	 */
	PlayerActivity open(List songs, int id) throws Exception {
		MusicLoader.setMusicList(songs);
		app.startService(new Intent(app, MusicService.class).putExtra("play", "play").putExtra("id", id));
		Phone.deliver();
		controller = Robolectric.buildActivity(PlayerActivity.class, new Intent().putExtra("id", id));
		return activity = controller.setup().get();
	}

	String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Reads the private field currentLine by reflection, so renaming that field breaks these
	 * tests.
	 */
	static int line(LrcView view) throws Exception {
		Field f = LrcView.class.getDeclaredField("currentLine");
		f.setAccessible(true);
		return f.getInt(view);
	}

	void click(int id) throws Exception {
		activity.findViewById(id).performClick();
		Phone.deliver();
	}

	@Test
	public void showsTheSongFollowsTheServiceAndAdvancesTheLyrics() throws Exception {
		open(MusicLoader.loadLocalMusic(app), 1);
		assertEquals("Quiet Road", text(R.id.music_name));
		// The order label shows position / count: index 1 of 2 songs reads "2/2".
		assertEquals("2/2", text(R.id.tvOrder));
		Phone.idle(1400);
		assertEquals("00:01", text(R.id.music_start_time));
		SeekBar bar = (SeekBar) activity.findViewById(R.id.music_seekBar);
		// Progress is a percentage, currentTime * 100 / totalTime; for example, 1400 ms of 2800 ms
		// gives 50. Secondary progress is full, at 100.
		assertEquals(MusicService.currentTime * 100 / MusicService.totalTime, bar.getProgress());
		assertEquals(100, bar.getSecondaryProgress());
		assertEquals(1, line(PlayerActivity.mainLrcView));
		assertEquals(1, line(PlayerActivity.lrcView));

		click(R.id.music_play);
		assertFalse(PlayerHolder.player.isPlaying());
		click(R.id.music_play);
		assertTrue(PlayerHolder.player.isPlaying());
		// Forward from the last song wraps around to index 0.
		click(R.id.music_foward);
		assertEquals(0, MusicService.songIndex);
		assertEquals("local2", text(R.id.music_name));
		assertEquals("1/2", text(R.id.tvOrder));

		bar.setProgress(50);
		shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
		Phone.idle(0);
		// The seek happens when tracking stops; 50 puts the position at half the duration, within
		// 100 ms.
		assertTrue(Math.abs(PlayerHolder.player.getCurrentPosition() - PlayerHolder.player.getDuration() / 2) < 100);

		// the song ends: the service moves on and the screen follows
		Phone.idle(PlayerHolder.player.getDuration());
		Phone.awaitPlaying();
		assertEquals(1, MusicService.songIndex);
		assertEquals("Quiet Road", text(R.id.music_name));
		assertEquals("2/2", text(R.id.tvOrder));

		// Each press of loop advances the play mode 0, 1, 2 and back to 0.
		for (int mode : new int[] { 1, 2, 0 }) {
			click(R.id.music_loop);
			assertEquals(mode, MusicLoader.getPlayMode());
		}
		// Menu item 1 exits the app and releases the player, leaving it null.
		Phone.expectExit(() -> shadowOf(activity).clickMenuItem(1));
		assertNull(PlayerHolder.player);
	}

	@Test
	public void backFromSettingsShowsTheSongPlayingNow() throws Exception {
		open(MusicLoader.loadLocalMusic(app), 0);
		Phone.idle(PlayerHolder.player.getDuration());
		Phone.awaitPlaying();
		assertEquals("Quiet Road", text(R.id.music_name));
		shadowOf(activity).clickMenuItem(0);
		assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// The song changed before the screen left for settings; on return the screen must show the
		// song playing now.
		controller.pause().stop().restart().resume();
		assertEquals("Quiet Road", text(R.id.music_name));
		assertEquals("2/2", text(R.id.tvOrder));
	}

	@Test
	public void skipsWithEverySongUntickedStayOnThePlayingSong() throws Exception {
		// a skip that never ends shows as too many reads of the list
		List songs = new ArrayList(MusicLoader.loadLocalMusic(app)) {
			// Counts get() calls; more than 100000 means a skip is searching endlessly for a
			// ticked song.
			int reads;

			@Override
			public Object get(int index) {
				assertTrue("the skip does not end", ++reads < 100000);
				return super.get(index);
			}
		};
		for (Object song : songs) {
			((SongInfo) song).setChecked(0);
		}
		open(songs, 1);
		// With nothing ticked, rewind and forward both stay on the playing song, index 1.
		click(R.id.music_rewind);
		assertEquals(1, MusicService.songIndex);
		click(R.id.music_foward);
		assertEquals(1, MusicService.songIndex);
		assertEquals("Quiet Road", text(R.id.music_name));
	}

	@Test
	public void downloadsTheLyricsOfAnOnlineSong() throws Exception {
		Stubs.start();
		open(MusicLoader.loadMusicFromStream(MusicLoader.openUrlStream(AppConfig.songListUrl)), 0);
		// The lyrics arrive from a background download; poll up to 100 times, 50 ms apart.
		for (int i = 0; i < 100 && activity.lrcParser.getLines().isEmpty(); i++) {
			Thread.sleep(50);
			Phone.idle(0);
		}
		assertEquals(4, activity.lrcParser.getLines().size());
		// The downloaded lyrics are saved as easyting/music/<song name>.lrc under external
		// storage.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "easyting/music/" + text(R.id.music_name) + ".lrc").exists());
		Phone.idle(2600);
		assertEquals(2, line(PlayerActivity.mainLrcView));
	}

	@Test
	public void lyricLineFollowsThePlaybackPosition() throws Exception {
		File lrc = File.createTempFile("song", ".lrc");
		// Three lines timed at 0.5 s, 1 s and 2 s.
		Files.write(lrc.toPath(), "[00:00.50]a\n[00:01.00]b\n[00:02.00]c\n".getBytes("UTF-8"));
		SongInfo song = new SongInfo();
		song.setTitle("song");
		song.setUrl(new File(Phone.MUSIC, "local1.mp3").getAbsolutePath());
		song.setLrcUrl(lrc.getPath());
		song.setChecked(1);
		List songs = new ArrayList();
		songs.add(song);
		open(songs, 0);
		// Pairs of {position in ms, expected line}. Before the first time the line is 0, a line
		// counts from its exact time, and 1000 after 1500 checks a backward seek. Past the last
		// time, the line stays 2.
		int[][] expected = { { 200, 0 }, { 700, 0 }, { 1500, 1 }, { 1000, 1 }, { 2500, 2 }, { 3000, 2 } };
		for (int[] e : expected) {
			PlayerHolder.player.seekTo(e[0]);
			Phone.idle(0);
			assertEquals("at " + e[0], e[1], activity.getCurrentLineIndex());
		}
		PlayerHolder.player.pause();
		// While paused, the index reads 0 whatever the position.
		assertEquals(0, activity.getCurrentLineIndex());
	}
}
