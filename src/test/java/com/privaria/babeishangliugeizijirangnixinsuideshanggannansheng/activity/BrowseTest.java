package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.adapter.LocalSongsStore;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.adapter.TopListStore;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.model.SongInfo;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.service.MusicService;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.service.Phone;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.utils.MusicLoader;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.Stubs;

/** M3 my music, M4 own album, M5 charts, M6 home chart icons, each entered from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
	/**
	 * Base URL of the served charts; every chart list, song list and picture URL in these tests
	 * starts with it.
	 */
	static final String CHARTS = "http://market.musicsite.example/xml-mp3/easyting2.0/";

	@BeforeClass
	public static void startStubs() {
		Stubs.start();
	}

	@Before
	public void phone() throws Exception {
		Phone.reset();
	}

	@After
	public void closeStores() {
		new TopListStore().close();
		new LocalSongsStore().close();
		// Unserving puts the song list back to its default content, three songs, undoing the
		// failing body one test serves.
		Stubs.unserve(AppConfig.songListUrl);
	}

	/**
	 * Polls up to 400 times, 50 ms apart, for about 20 s. Each round idles the main looper so
	 * results posted by background loads get delivered.
	 */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; !done.getAsBoolean(); i++) {
			assertTrue("timed out", i < 400);
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * Down time and event time are both set to now, y is fixed at 10, and only x varies, so a
	 * swipe can be described by x alone.
	 */
	static void touch(View v, int action, float x) {
		long now = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 10, 0));
	}

	/**
	 * No time passes between down and up, so this counts as a tap and never reaches the 1000 ms
	 * long press.
	 */
	static void tap(View v) {
		touch(v, MotionEvent.ACTION_DOWN, 10);
		touch(v, MotionEvent.ACTION_UP, 10);
	}

	static MainActivity home() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Starts the activity the given one asked for, checking its class. */
	static <T extends Activity> T follow(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * The list is filled by a background load, so first wait for an adapter; populateItems then
	 * creates the rows so getChildAt works.
	 */
	static ListView loaded(Activity a, int id) throws InterruptedException {
		ListView list = a.findViewById(id);
		waitFor(() -> list.getAdapter() != null);
		shadowOf(list).populateItems();
		return list;
	}

	@Test
	public void myMusicListsTicksAndPlaysThePhoneSongs() throws Exception {
		MainActivity home = home();
		tap(MainActivity.myMusicIcon);
		LocalSongsActivity local = follow(home, LocalSongsActivity.class);
		ListView list = local.findViewById(R.id.listLocalSongs);
		// Local songs need no wait here; the adapter is already set once the activity is set up.
		shadowOf(list).populateItems();
		assertEquals(2, list.getAdapter().getCount());
		SongInfo second = (SongInfo) list.getAdapter().getItem(1);

		// unticking is saved: a new screen shows the song unticked
		list.getChildAt(1).findViewById(R.id.music_item_checked).performClick();
		LocalSongsActivity again = Robolectric.buildActivity(LocalSongsActivity.class).setup().get();
		ListView againList = again.findViewById(R.id.listLocalSongs);
		assertEquals(0, ((SongInfo) againList.getAdapter().getItem(1)).getChecked());
		assertEquals(1, ((SongInfo) againList.getAdapter().getItem(0)).getChecked());

		shadowOf(list).performItemClick(1);
		Phone.deliver();
		// Playing from my music sets the root URL to "local"; the own album sets it to songListUrl
		// instead.
		assertEquals("local", MusicLoader.getRootUrl());
		assertEquals(second.getUrl(), MusicService.currentUrl);

		tap(local.findViewById(R.id.imgAll_local));
		Phone.deliver();
		assertEquals(((SongInfo) list.getAdapter().getItem(0)).getUrl(), MusicService.currentUrl);

		tap(local.findViewById(R.id.imgLocalReturn));
		assertTrue(local.isFinishing());
	}

	@Test
	public void ownAlbumShowsTheErrorDialogThenLoadsOnRetryAndPlays() throws Exception {
		// A null body makes the load fail: the error dialog appears and no adapter is set.
		Stubs.serve(AppConfig.songListUrl, (byte[]) null);
		MainActivity home = home();
		tap(MainActivity.songsIcon);
		TopSongsActivity songs = follow(home, TopSongsActivity.class);
		assertEquals(AppConfig.songListUrl, songs.listUrl);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		ListView list = songs.findViewById(R.id.listTopSongs);
		assertNull(list.getAdapter());

		Stubs.unserve(AppConfig.songListUrl);
		// The positive button retries, and this time the default list is served.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		loaded(songs, R.id.listTopSongs);
		assertEquals(3, list.getAdapter().getCount());

		shadowOf(list).performItemClick(2);
		Phone.deliver();
		assertEquals(AppConfig.songListUrl, MusicLoader.getRootUrl());
		assertEquals(((SongInfo) list.getAdapter().getItem(2)).getUrl(), MusicService.currentUrl);

		tap(songs.findViewById(R.id.imgAll_top));
		Phone.deliver();
		assertEquals(((SongInfo) list.getAdapter().getItem(0)).getUrl(), MusicService.currentUrl);
	}

	@Test
	public void chartsPinUnpinAndOpenWithPictures() throws Exception {
		MainActivity home = home();
		tap(home.findViewById(R.id.imgAdd));
		TopListActivity charts = follow(home, TopListActivity.class);
		ListView list = loaded(charts, R.id.top_list_item);
		assertEquals(3, list.getAdapter().getCount());

		ImageView picture = list.getChildAt(1).findViewById(R.id.top_item_image);
		// the placeholder (a resource) until the served picture arrives
		Drawable.ConstantState placeholder = charts.getDrawable(R.drawable.item).getConstantState();
		waitFor(() -> picture.getDrawable().getConstantState() != placeholder);

		View tick = list.getChildAt(1).findViewById(R.id.top_item_checked);
		// The tick toggles: the first click stores one row for the URL and the second removes it.
		tick.performClick();
		assertEquals(1, pinned(CHARTS + "charts/new_songs.xml"));
		tick.performClick();
		assertEquals(0, pinned(CHARTS + "charts/new_songs.xml"));

		shadowOf(list).performItemClick(2);
		TopSongsActivity songs = follow(charts, TopSongsActivity.class);
		assertEquals(CHARTS + "charts/classics.xml", songs.listUrl);
		assertEquals(2, loaded(songs, R.id.listTopSongs).getAdapter().getCount());
	}

	@Test
	public void pinnedChartBecomesAHomeIconThatOpensAndIsRemoved() throws Exception {
		// Five defaults go in first so the chart pinned below becomes the sixth icon.
		defaultCharts();
		MainActivity first = home();
		tap(first.findViewById(R.id.imgAdd));
		TopListActivity charts = follow(first, TopListActivity.class);
		loaded(charts, R.id.top_list_item).getChildAt(1).findViewById(R.id.top_item_checked).performClick();

		MainActivity home = home();
		assertEquals(6, home.topListCount);
		ImageView icon = MainActivity.topListIcons[5];
		waitFor(() -> icon.getBackground().getIntrinsicWidth() == 48);
		// The icon picture is also saved to the files directory under the file name its URL ends
		// with.
		assertTrue(new File(home.getFilesDir(), "new_songs.png").length() > 0);

		tap(icon);
		Intent open = shadowOf(home).getNextStartedActivity();
		assertEquals(CHARTS + "charts/new_songs.xml", open.getStringExtra("url"));
		assertEquals("New Songs", open.getStringExtra("name"));

		// a long press enters delete mode; its release removes nothing
		touch(icon, MotionEvent.ACTION_DOWN, 10);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertTrue(home.deleteMode);
		touch(icon, MotionEvent.ACTION_UP, 10);
		assertEquals(1, pinned(CHARTS + "charts/new_songs.xml"));

		tap(icon);
		assertEquals(0, pinned(CHARTS + "charts/new_songs.xml"));
		// After the removal, delete mode ends within 510 ms and the icon count drops from 6 to 5.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(510));
		assertFalse(home.deleteMode);
		assertEquals(5, home.topListCount);
	}

	/** Five charts that came with the app (bundled pictures), ahead of the user's. */
	static void defaultCharts() {
		TopListStore store = new TopListStore(Robolectric.setupActivity(Activity.class));
		store.open();
		for (int i = 0; i < 5; i++) {
			store.addTop("default" + i, CHARTS + "default" + i + ".xml", CHARTS + "denglijun_songs.png", "");
		}
		store.close();
	}

	/**
	 * Counts the stored rows for the URL: 0 means unpinned, 1 means pinned. The cursor and the
	 * store are closed before returning.
	 */
	static int pinned(String url) {
		TopListStore store = new TopListStore(Robolectric.setupActivity(Activity.class));
		store.open();
		Cursor c = store.findByUrl(url);
		int n = c.getCount();
		c.close();
		store.close();
		return n;
	}
}
