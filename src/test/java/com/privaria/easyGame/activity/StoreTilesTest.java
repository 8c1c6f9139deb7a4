package com.privaria.easyGame.activity;

import static com.privaria.easyGame.activity.StoreTests.tap;
import static com.privaria.easyGame.activity.StoreTests.touch;
import static com.privaria.easyGame.activity.StoreTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.Stubs;

/** G3 the tile pages (slots, pages, swipes, remove mode, the My-games tile), G4 the add screen. */
@RunWith(RobolectricTestRunner.class)
public class StoreTilesTest {
	@BeforeClass
	public static void startStubs() {
		Stubs.start();
	}

	/**
	 * DatabaseAdapter's handle is static, so without this the next test would reuse this test's
	 * database.
	 */
	@After
	public void closeDatabase() {
		StoreTests.closeDatabase();
	}

	static List<String> types(RankAddGamesActivity tab) {
		List<String> types = new ArrayList<String>();
		for (AppTypeItem item : tab.games) {
			types.add(item.type);
		}
		return types;
	}

	/** The current tab's list, loaded. Robolectric's TabHost only keeps the specs, so the test starts the tab. */
	static RankAddGamesActivity loadedTab(addTopListActivity add) throws Exception {
		Intent intent = shadowOf(shadowOf(add.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
		// Set before setup, so the tab's onCreate already sees the add screen as its parent, as it
		// would inside a TabHost.
		shadowOf(controller.get()).setParent(add);
		RankAddGamesActivity tab = (RankAddGamesActivity) controller.setup().get();
		// The list loads off the main thread. The adapter stays null until that result has been
		// posted back.
		waitFor(() -> tab.adapter != null);
		return tab;
	}

	@Test
	public void theAddScreenListsRankAndColumnTypesButHiddenOnesAndTheirTilesReachTheHome() throws Exception {
		addTopListActivity add = Robolectric.buildActivity(addTopListActivity.class).setup().get();
		RankAddGamesActivity ranks = loadedTab(add);
		// "Hidden" is in assets/list.xml
		assertEquals(Arrays.asList("Puzzle", "Action"), types(ranks));
		// Position 1 is "Action", per the list asserted above.
		ranks.adapter.getView(1, null, ranks.listView).findViewById(R.id.item_add_btn).performClick();
		assertTrue(AppUtils.hasGameInfo("Action", add));

		((RadioButton) add.findViewById(R.id.radio_button_addcolume)).setChecked(true);
		RankAddGamesActivity columns = loadedTab(add);
		assertEquals(Arrays.asList("Editor's Picks", "New This Month"), types(columns));
		columns.adapter.getView(0, null, columns.listView).findViewById(R.id.item_add_btn).performClick();
		columns.adapter.getView(1, null, columns.listView).findViewById(R.id.item_add_btn).performClick();
		// a second click on an added type deletes it again
		columns.adapter.getView(1, null, columns.listView).findViewById(R.id.item_add_btn).performClick();
		assertFalse(AppUtils.hasGameInfo("New This Month", add));

		MainActivity store = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Two tiles: "Action" and "Editor's Picks". "New This Month" was deleted again.
		assertEquals(2, store.topListCount);
		// Tiles keep the order they were added in. The rank tile opens HotGameActivity with its
		// type, and the column tile opens GameColumeActivity with its id.
		tap(MainActivity.topListImages[0]);
		Intent rank = shadowOf(store).getNextStartedActivity();
		assertEquals(HotGameActivity.class.getName(), rank.getComponent().getClassName());
		assertEquals("Action", rank.getStringExtra("GameType"));
		tap(MainActivity.topListImages[1]);
		Intent column = shadowOf(store).getNextStartedActivity();
		assertEquals(GameColumeActivity.class.getName(), column.getComponent().getClassName());
		// This is compared as objects, so the extra must be an Integer, not a Long or a String.
		assertEquals(11, column.getSerializableExtra("GameId"));
	}

	static RelativeLayout.LayoutParams slot(int i) {
		return (RelativeLayout.LayoutParams) MainActivity.topListImages[i].getLayoutParams();
	}

	@Test
	public void tilesFillEightSlotsAPageAndRemoveModeDeletesOnlyCustomTiles() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Page 1 has seven free slots after the My-games tile, so nine tiles spill tiles 7 and 8
		// onto a third child.
		for (int i = 0; i < 9; i++) {
			AppUtils.saveGame(null, "T" + i, AppUtils.picBaseUrl + "t" + i + ".png", null, AppUtils.topType, app, i);
		}
		MainActivity store = Robolectric.buildActivity(MainActivity.class).setup().get();
		// page 0, then My games + tiles 0-6, then tiles 7-8
		assertEquals(3, store.pageFlipper.getChildCount());
		assertSame(store.pageFlipper.getChildAt(1), MainActivity.myGameImage.getParent());
		assertSame(store.pageFlipper.getChildAt(1), MainActivity.topListImages[6].getParent());
		assertSame(store.pageFlipper.getChildAt(2), MainActivity.topListImages[7].getParent());
		// A page has 2 columns 189 apart and 4 rows 174 apart, from (20, 51). Tile 6 sits in page
		// slot 7, which is column 1, row 3, at (209, 573).
		assertEquals(Arrays.asList(20 + 189, 51), Arrays.asList(slot(0).leftMargin, slot(0).topMargin));
		assertEquals(Arrays.asList(20 + 189, 51 + 3 * 174), Arrays.asList(slot(6).leftMargin, slot(6).topMargin));
		assertEquals(Arrays.asList(20, 51), Arrays.asList(slot(7).leftMargin, slot(7).topMargin));

		tap(MainActivity.myGameImage);
		assertEquals(MyGameActivity.class.getName(), shadowOf(store).getNextStartedActivity().getComponent().getClassName());

		for (int page = 1; page <= 2; page++) {
			// A 150-pixel drag to the left advances one page. Two drags reach the page holding
			// tiles 7 and 8.
			touch(store.pageFlipper, MotionEvent.ACTION_DOWN, 300);
			touch(store.pageFlipper, MotionEvent.ACTION_MOVE, 150);
			touch(store.pageFlipper, MotionEvent.ACTION_UP, 150);
			assertEquals(page, store.pageFlipper.getDisplayedChild());
		}
		// a one-second press enters remove mode; badges only from AppUtils.firstCustomIndex on
		touch(MainActivity.topListImages[8], MotionEvent.ACTION_DOWN, 10);
		// idleFor advances the clock as well as running tasks, so the one-second press timer fires
		// before UP.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		touch(MainActivity.topListImages[8], MotionEvent.ACTION_UP, 10);
		assertTrue(store.isRemoveMode);
		// Tile 7 is badged and tile 6 is not, per AppUtils.firstCustomIndex.
		assertNotNull(MainActivity.topListImages[7].getDrawable());
		assertNull(MainActivity.topListImages[6].getDrawable());

		tap(MainActivity.topListImages[8]);
		// the removed last tile goes at once, before the pages are rebuilt
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, MainActivity.topListImages[8].getVisibility());
		// After 600 ms the pages are rebuilt with 8 tiles. Tile 7 still fills the last page, so
		// the flipper stays there.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		assertEquals(8, store.topListCount);
		assertEquals(2, store.pageFlipper.getDisplayedChild());

		// any key leaves remove mode
		store.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertFalse(store.isRemoveMode);
		// Leaving remove mode clears the badges.
		assertNull(MainActivity.topListImages[7].getDrawable());
		// The removal is written to the database, not only to the view.
		assertFalse(AppUtils.hasGameInfo("T8", app));
	}
}
