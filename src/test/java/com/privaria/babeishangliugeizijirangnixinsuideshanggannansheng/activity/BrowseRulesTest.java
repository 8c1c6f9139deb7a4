package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import static com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity.BrowseTest.CHARTS;
import static com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity.BrowseTest.defaultCharts;
import static com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity.BrowseTest.home;
import static com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity.BrowseTest.pinned;
import static com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity.BrowseTest.tap;
import static com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity.BrowseTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContextWrapper;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ListView;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.adapter.TopListAdapter;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.adapter.TopListStore;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.model.SongItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.Stubs;

/** The chart list format, the tick of a pinned chart, and which home icons delete mode can remove. */
@RunWith(RobolectricTestRunner.class)
public class BrowseRulesTest {
	/**
	 * The list file is served only for the test that needs it and is unserved after each test, so
	 * a broken body cannot reach the next test.
	 */
	static final String LIST = CHARTS + "test_list.xml";

	@BeforeClass
	public static void startStubs() {
		Stubs.start();
	}

	@After
	public void closeStores() {
		new TopListStore().close();
		Stubs.unserve(LIST);
	}

	@Test
	public void chartListItemsAreTickedWhenPinnedAndABrokenListGivesNone() {
		Activity any = Robolectric.setupActivity(Activity.class);
		TopListStore store = new TopListStore(any);
		store.open();
		// Pin B under the same URL the served list gives item B, so B comes back ticked and A,
		// whose URL is not stored, does not.
		store.addTop("B", "http://h.example/b.xml", "http://h.example/b.png", "two");
		store.close();
		TopListActivity charts = Robolectric.buildActivity(TopListActivity.class).get();
		// The detail text holds XML entities; the parser must decode them, so "one &apos;1&apos;"
		// becomes the singer "one '1'".
		Stubs.serve(LIST, "<list>\n <item><name>A</name><detail>one &apos;1&apos;</detail>"
				+ "<url>http://h.example/a.xml</url><image>http://h.example/a.png</image></item>\n"
				+ " <item><name>B</name><detail>two</detail><url>http://h.example/b.xml</url>"
				+ "<image>http://h.example/b.png</image></item>\n</list>");
		List items = charts.parseList(LIST);
		assertEquals(2, items.size());
		SongItem a = (SongItem) items.get(0);
		assertEquals("A", a.getName());
		assertEquals("one '1'", a.getSinger());
		assertEquals("http://h.example/a.xml", a.getUrl());
		assertEquals("http://h.example/a.png", a.getImage());
		assertFalse(a.isChecked());
		assertTrue(((SongItem) items.get(1)).isChecked());

		// An item left open before </list> makes the whole parse return null rather than a partial
		// list.
		Stubs.serve(LIST, "<list><item><name>A</name></list>");
		assertNull(charts.parseList(LIST));
		// A missing body gives null as well, the same as a malformed one.
		Stubs.serve(LIST, (byte[]) null);
		assertNull(charts.parseList(LIST));
	}

	@Test
	public void deleteModeMarksAndRemovesOnlyFromTheSixthIcon() {
		defaultCharts();
		TopListStore store = new TopListStore(Robolectric.setupActivity(Activity.class));
		store.open();
		// Five defaults plus this user chart make six icons, so this one lands at index 5, the
		// first one delete mode may remove.
		store.addTop("mine", CHARTS + "mine.xml", CHARTS + "denglijun_songs.png", "");
		store.close();
		MainActivity home = home();
		assertEquals(6, home.topListCount);

		// a long press on an undeletable icon enters delete mode too
		touch(MainActivity.topListIcons[0], MotionEvent.ACTION_DOWN, 10);
		// Only the down event has been sent so far; delete mode starts once the main looper has
		// run for 1000 ms.
		assertFalse(home.deleteMode);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertTrue(home.deleteMode);
		touch(MainActivity.topListIcons[0], MotionEvent.ACTION_UP, 10);
		// In delete mode, icons 0 to 4 carry no drawable, which means no delete mark; only the
		// sixth shows one.
		for (int i = 0; i < 5; i++) {
			assertNull(MainActivity.topListIcons[i].getDrawable());
		}
		assertNotNull(MainActivity.topListIcons[5].getDrawable());

		// Tapping an undeletable icon in delete mode keeps its chart pinned and does not leave
		// delete mode.
		tap(MainActivity.topListIcons[4]);
		assertEquals(1, pinned(CHARTS + "default4.xml"));
		assertTrue(home.deleteMode);
		tap(MainActivity.topListIcons[5]);
		assertEquals(0, pinned(CHARTS + "mine.xml"));
	}

	@Test
	public void aChartRowClosesItsStoredPicture() throws Exception {
		Activity any = Robolectric.setupActivity(Activity.class);
		// The file only has to exist for openFileInput; it can be empty because the test checks
		// only that the stream gets closed.
		new FileOutputStream(new File(any.getFilesDir(), "stored.png")).close();
		boolean[] closed = {false};
		// This wrapper hands the adapter a stream that records its own close().
		ContextWrapper context = new ContextWrapper(any) {
			@Override
			public FileInputStream openFileInput(String name) throws FileNotFoundException {
				return new FileInputStream(new File(getFilesDir(), name)) {
					@Override
					public void close() throws IOException {
						closed[0] = true;
						super.close();
					}
				};
			}
		};
		SongItem item = new SongItem();
		item.setName("S");
		item.setUrl(CHARTS + "stored.xml");
		item.setImage(CHARTS + "stored.png");
		// A null convertView makes the adapter build a new row, which is the path that opens the
		// stored picture.
		new TopListAdapter(context, Collections.singletonList(item), new ListView(any)).getView(0, null, null);
		assertTrue(closed[0]);
	}
}
