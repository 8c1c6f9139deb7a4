package com.privaria.easyGame.activity;

import static com.privaria.easyGame.activity.StoreTests.tap;
import static com.privaria.easyGame.activity.StoreTests.touch;
import static com.privaria.easyGame.activity.StoreTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;
import com.privaria.easyGame.database.DatabaseAdapter;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import stubs.Stubs;

/** G10: installed packages that the catalogue includes, cached; launch, uninstall, package broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class MyGameActivityTest {
	@BeforeClass
	public static void startStubs() {
		// The stubs start once for the whole class and are shared by both tests.
		Stubs.start();
	}

	/** The phone's part: a catalogue game and another app, each with a launcher activity. */
	@Before
	public void installApps() throws Exception {
		// Each app gets a launcher activity, so a tap on the game's icon resolves to
		// com.example.game1.Main.
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		for (String pkg : new String[] { "com.example.game1", "com.example.other" }) {
			PackageInfo info = new PackageInfo();
			info.packageName = pkg;
			info.applicationInfo = new ApplicationInfo();
			info.applicationInfo.packageName = pkg;
			// Only game1 gets the label "Block Tower", which is the name the list must show.
			info.applicationInfo.nonLocalizedLabel = pkg.endsWith("game1") ? "Block Tower" : "Other";
			pm.installPackage(info);
			ComponentName main = new ComponentName(pkg, pkg + ".Main");
			// The activity is registered before its filter is added; the filter is attached to an
			// activity the package manager already holds.
			pm.addActivityIfNotPresent(main);
			pm.addIntentFilterForActivity(main, new IntentFilter(Intent.ACTION_MAIN));
		}
	}

	@After
	public void closeDatabase() {
		// Closing after each test keeps one test's database handle from reaching the next.
		StoreTests.closeDatabase();
	}

	static MyGameActivity scanned() throws InterruptedException {
		MyGameActivity games = Robolectric.buildActivity(MyGameActivity.class).setup().get();
		// The scan finishes off the main thread; gameInfos stays null until it does.
		waitFor(() -> games.gameInfos != null);
		return games;
	}

	static View icon(int i) {
		// pageViews is static, so it holds the pages of the most recently built activity.
		return MyGameActivity.pageViews[i].findViewById(R.id.back_ground_bk);
	}

	@Test
	public void listsCatalogueGamesLaunchesUninstallsAndFollowsPackageChanges() throws Exception {
		MyGameActivity games = scanned();
		assertEquals(1, games.gameItems.size());
		assertEquals("Block Tower", games.gameItems.get(0).get("gameName"));

		tap(icon(0));
		assertEquals(new ComponentName("com.example.game1", "com.example.game1.Main"),
				shadowOf(games).getNextStartedActivity().getComponent());

		// a one-second press shows the delete badges, the release enters edit mode, the next press uninstalls
		touch(icon(0), MotionEvent.ACTION_DOWN, 10);
		// The badges appear only once the main looper has advanced a full second past the press.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertEquals(View.VISIBLE, MyGameActivity.pageViews[0].findViewById(R.id.back_ground_delete).getVisibility());
		touch(icon(0), MotionEvent.ACTION_UP, 10);
		// In edit mode a press starts the uninstall instead of launching the game.
		touch(icon(0), MotionEvent.ACTION_DOWN, 10);
		Intent delete = shadowOf(games).getNextStartedActivity();
		assertEquals(Intent.ACTION_DELETE, delete.getAction());
		assertEquals(Uri.parse("package:com.example.game1"), delete.getData());

		games.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.game1")));
		// the removed (last) icon goes at once, before the pages are rebuilt
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, MyGameActivity.pageViews[0].getVisibility());
		// gameItems is checked only after the delayed rebuild has had 600 ms to run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		assertEquals(0, games.gameItems.size());
		games.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game1")));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, games.gameItems.size());
	}

	@Test
	public void eachPackagesAnswerIsCachedSoLaterScansNeedNoCatalogue() throws Exception {
		scanned().finish();
		DatabaseAdapter db = new DatabaseAdapter(RuntimeEnvironment.getApplication());
		db.open();
		assertEquals("Block Tower", db.getGameName("com.example.game1"));
		// "NO" is cached for a package that is not in the catalogue, so later scans skip asking
		// about it.
		assertEquals("NO", db.getGameName("com.example.other"));
		db.close();

		// With XMPP stopped the catalogue cannot answer, so game1 must come from the cache.
		Stubs.stopXmpp();
		try {
			MyGameActivity games = scanned();
			assertEquals(1, games.gameItems.size());
			assertEquals("com.example.game1", games.gameItems.get(0).get("packageName"));
		} finally {
			// Restarted in finally so a failed assertion cannot leave XMPP down for later tests.
			Stubs.startXmpp();
		}
	}
}
