package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.service.MusicService;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.service.Phone;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.utils.MusicLoader;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.utils.PlayerHolder;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.MediaInfos;
import stubs.MediaStoreStub;

/** The now-playing list (M10), the bottom panel (M9) and opening an mp3 from another app (M11). */
@RunWith(RobolectricTestRunner.class)
public class PlayingListActivityTest {
	Application app;
	BaseActivity activity;

	@Before
	public void setUp() throws Exception {
		Phone.reset();
		app = RuntimeEnvironment.getApplication();
	}

	/**
	 * Loads the local list before starting the service, so the play intent for song id has songs
	 * to play. The activity is built last, so its views start from the song already playing.
	 */
	void play(int id) throws Exception {
		MusicLoader.setMusicList(MusicLoader.loadLocalMusic(app));
		app.startService(new Intent(app, MusicService.class).putExtra("play", "play").putExtra("id", id));
		Phone.deliver();
		activity = Robolectric.buildActivity(PlayingListActivity.class).setup().get();
	}

	String panelSong() {
		// Reads the song title shown in the bottom panel.
		return ((TextView) activity.findViewById(R.id.panel_song_name)).getText().toString();
	}

	int background(View view) {
		// Returns the drawable resource the view's background was inflated from, so icons can be
		// compared by resource id.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	void click(int id) throws Exception {
		activity.findViewById(id).performClick();
		Phone.deliver();
	}

	@Test
	public void listsTheQueueFollowsThePlayingSongAndPlaysTheTappedOne() throws Exception {
		play(0);
		ListView list = (ListView) activity.findViewById(R.id.listPlayingSongs);
		// The phone's music folder gives two songs, so the queue shows two rows.
		assertEquals(2, list.getAdapter().getCount());
		// Taps the second row (position 1, id 1), which plays song 1.
		list.performItemClick(null, 1, 1);
		Phone.deliver();
		assertEquals(1, MusicService.playingIndex);
		View row = list.getAdapter().getView(1, null, list);
		// The playing row is drawn with this highlight colour.
		assertEquals(0xff717171, ((ColorDrawable) row.findViewById(R.id.llPlayingItem).getBackground()).getColor());
		assertEquals("Quiet Road", panelSong());

		View all = activity.findViewById(R.id.imgAll_playing);
		// Sent as a down and up pair of touch events rather than a click. Afterwards the first
		// song, index 0, is playing again.
		all.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		all.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		Phone.deliver();
		assertEquals(0, MusicService.playingIndex);
	}

	@Test
	public void panelControlsPlaybackAndFollowsTheService() throws Exception {
		play(0);
		assertEquals("local2", panelSong());
		click(R.id.panel_next);
		assertEquals(1, MusicService.songId);
		assertEquals("Quiet Road", panelSong());
		click(R.id.panel_previous);
		assertEquals(0, MusicService.songId);
		// Previous from song 0 wraps round to the last song, 1.
		click(R.id.panel_previous);
		assertEquals(1, MusicService.songId);

		click(R.id.panel_play);
		assertFalse(PlayerHolder.player.isPlaying());
		assertEquals(R.drawable.panel_play, background(BaseActivity.playPauseButton));
		click(R.id.panel_play);
		assertTrue(PlayerHolder.player.isPlaying());
		assertEquals(R.drawable.panel_pause, background(BaseActivity.playPauseButton));
		Phone.idle(1000);
		// Progress is a percentage, multiplied before dividing so the integer result is not cut to
		// 0: 30000 ms of 200000 gives 15.
		assertEquals(MusicService.currentTime * 100 / MusicService.totalTime, ((SeekBar) activity.findViewById(R.id.panel_progress)).getProgress());

		int[] icons = { R.drawable.panel_circle_one, R.drawable.panel_random, R.drawable.panel_circle_all };
		// Each tap steps the mode 0 → 1 → 2 → 0, and the icon shows the mode just set: circle one,
		// random, then circle all.
		for (int mode = 1; mode <= 3; mode++) {
			click(R.id.panel_mode);
			assertEquals(mode % 3, MusicLoader.getPlayMode());
			assertEquals(icons[mode - 1], background(activity.findViewById(R.id.panel_mode)));
		}
		click(R.id.panel_info);
		Intent player = shadowOf(activity).getNextStartedActivity();
		assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
		// The info button opens PlayerActivity with the current song's id, here 1.
		assertEquals(1, player.getIntExtra("id", -1));
	}

	@Test
	public void openingAnMp3FromAnotherAppPlaysIt() throws Exception {
		// The app looks the file up as "/mnt" + its path (the phone's /sdcard is /mnt/sdcard).
		File music = new File("/mnt/.." + Phone.MUSIC.getAbsolutePath());
		MediaStoreStub.register(music);
		MediaInfos.register(music);
		// The "/.." in the uri cancels the "/mnt" the app puts in front, so the path lands in
		// MUSIC. The media store is registered under the same "/mnt/.." spelling, so the lookup
		// matches.
		Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("file:///.." + Phone.MUSIC.getAbsolutePath() + "/local1.mp3"));
		activity = Robolectric.buildActivity(MainActivity.class, view).setup().get();
		Phone.deliver();
		assertEquals(new File(music, "local1.mp3").getPath(), MusicService.currentUrl);
		assertTrue(PlayerHolder.player.isPlaying());
		assertEquals("Quiet Road", panelSong());
	}
}
