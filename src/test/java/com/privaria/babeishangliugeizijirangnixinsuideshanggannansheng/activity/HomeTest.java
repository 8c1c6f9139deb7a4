package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.adapter.TopListStore;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.service.Phone;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stubs.Stubs;

/** M1 start, M2 home pages, M14 refresh / SD card / apk prompt, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	/**
	 * The preferences file holds showEasy. The splash writes it and home reads it to decide
	 * whether to show the easy play tile.
	 */
	static final String PREFS = "17Vee_Android_denglijun_61501";

	@BeforeClass
	public static void startStubs() {
		Stubs.start();
	}

	@Before
	public void phone() throws Exception {
		Phone.reset();
		// These static fields outlive a test, and the splash sets latestVersionCode to 10, so they
		// are reset before each test.
		AppConfig.latestVersionCode = 0;
		AppConfig.showEasyFlag = 0;
	}

	@After
	public void closeStore() {
		new TopListStore().close();
	}

	/**
	 * Up to 400 rounds of 25 ms, about 10 s, idling the main looper each round.
	 */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; !done.getAsBoolean(); i++) {
			assertTrue("timed out", i < 400);
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	static void touch(View v, int action, float x) {
		long now = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 10, 0));
	}

	/**
	 * Idling after the click runs whatever the button posted before the test checks the result.
	 */
	static void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void tap(View v) {
		touch(v, MotionEvent.ACTION_DOWN, 10);
		touch(v, MotionEvent.ACTION_UP, 10);
	}

	/** Runs the splash until it opens home; returns the intent it started. */
	static Intent splash(int posts) throws InterruptedException {
		LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
		waitFor(() -> Stubs.posts().size() > posts);
		// version.json read: the served showEasy is 1
		waitFor(() -> logo.getSharedPreferences(PREFS, 0).getInt("showEasy", 0) == 1);
		// Three seconds of main looper time; by then the splash must be finishing and must have
		// started home.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		assertTrue(logo.isFinishing());
		return shadowOf(logo).getNextStartedActivity();
	}

	/**
	 * Each chart gets a distinct URL, so all n of them become separate home icons.
	 */
	static void charts(int n) {
		TopListStore store = new TopListStore(Robolectric.setupActivity(Activity.class));
		store.open();
		for (int i = 0; i < n; i++) {
			store.addTop("chart" + i, "http://h.example/" + i + ".xml", "http://h.example/denglijun_songs.png", "");
		}
		store.close();
	}

	@Test
	public void splashReportsChecksVersionAndOpensHomeWithTheEasyPlayTile() throws Exception {
		int posts = Stubs.posts().size();
		Intent next = splash(posts);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(10, AppConfig.latestVersionCode);
		Map<String, String> post = Stubs.posts().get(posts);
		assertEquals("61501", post.get("gameid"));
		assertEquals("1.0", post.get("clientversion"));

		MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		ViewFlipper pages = home.findViewById(R.id.vfMain);
		assertSame(pages.getChildAt(0), MainActivity.easyPlayIcon.getParent());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		tap(MainActivity.easyPlayIcon);
		assertEquals(com.privaria.easyGame.activity.MainActivity.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());

		// back on the splash asks first, OK leaves
		LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
		logo.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(logo.isFinishing());
		// Leaving from the splash sends a second statistics post.
		waitFor(() -> Stubs.posts().size() > posts + 1);
	}

	@Test
	public void firstRunPostsTheInstallCounterLaterRunsTheStartCounter() throws Exception {
		int posts = Stubs.posts().size();
		splash(posts);
		// A second splash run: its post sits at index posts + 1 and must go to the start counter,
		// not the install counter.
		splash(posts + 1);
		List<Map<String, String>> all = Stubs.posts();
		assertEquals("http://203.0.113.10/userstat/installcount.php", all.get(posts).get("_url"));
		assertEquals("http://203.0.113.10/userstat/startcount.php", all.get(posts + 1).get("_url"));
	}

	@Test
	public void statisticsPostCarriesTheDeviceIdAndNumberButTheLogDoesNot() throws Exception {
		TelephonyManager phone = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
		shadowOf(phone).setDeviceId("356938035643809");
		shadowOf(phone).setLine1Number("5550123");
		int posts = Stubs.posts().size();
		splash(posts);
		assertEquals("356938035643809", Stubs.posts().get(posts).get("imei"));
		assertEquals("5550123", Stubs.posts().get(posts).get("mobilenumber"));
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			// The device id and number go into the statistics post but must not appear in any log
			// message.
			assertFalse(item.msg, item.msg.contains("356938035643809") || item.msg.contains("5550123"));
		}
	}

	@Test
	public void homePagesSwipeMoreAndSettings() throws Exception {
		charts(5);
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		ViewFlipper pages = home.findViewById(R.id.vfMain);
		// Three fixed tiles plus five charts fill two pages.
		assertEquals(2, pages.getChildCount());
		tap(home.findViewById(R.id.imgMore));
		assertEquals(1, pages.getDisplayedChild());
		// Dragging right by 150 px, from x 100 to x 250, goes back from page 1 to page 0.
		touch(pages, MotionEvent.ACTION_DOWN, 100);
		touch(pages, MotionEvent.ACTION_MOVE, 250);
		touch(pages, MotionEvent.ACTION_UP, 250);
		assertEquals(0, pages.getDisplayedChild());
		// the page survives a rebuild
		tap(home.findViewById(R.id.imgMore));
		// Rebuilding the icons keeps the page that is showing.
		home.generateTopList();
		assertEquals(1, pages.getDisplayedChild());

		tap(home.findViewById(R.id.imgSettings));
		assertEquals(SettingsActivity.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	static void assertSlot(ViewFlipper pages, int page, int x, int y, View icon) {
		assertSame(pages.getChildAt(page), icon.getParent());
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) icon.getLayoutParams();
		assertEquals(x, lp.leftMargin);
		assertEquals(y, lp.topMargin);
	}

	/**
	 * Six slots per page, two columns by three rows. Slot k sits at x = 25 + 189 * (k % 2) and y =
	 * 100 + 189 * (k / 2), so slot 5 is at (214, 478) and slot 6 starts the next page at (25,
	 * 100).
	 */
	@Test
	public void listIconsFillTwoBySixSlotsAfterTheFixedTiles() throws Exception {
		charts(5);
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		ViewFlipper pages = home.findViewById(R.id.vfMain);
		assertSlot(pages, 0, 25, 100, MainActivity.myMusicIcon);
		assertSlot(pages, 0, 214, 100, MainActivity.songsIcon);
		assertSlot(pages, 0, 25, 289, MainActivity.topListIcons[0]);
		assertSlot(pages, 0, 214, 478, MainActivity.topListIcons[3]);
		assertSlot(pages, 1, 25, 100, MainActivity.topListIcons[4]);

		// With showEasy set to 1, the easy play tile takes slot 1 and pushes songs and every chart
		// icon one slot later.
		home.getSharedPreferences(PREFS, 0).edit().putInt("showEasy", 1).commit();
		home = Robolectric.buildActivity(MainActivity.class).setup().get();
		pages = home.findViewById(R.id.vfMain);
		// Now four fixed tiles plus five charts make nine slots, which still fit on two pages.
		assertEquals(2, pages.getChildCount());
		assertSlot(pages, 0, 214, 100, MainActivity.easyPlayIcon);
		assertSlot(pages, 0, 25, 289, MainActivity.songsIcon);
		assertSlot(pages, 0, 214, 289, MainActivity.topListIcons[0]);
		assertSlot(pages, 0, 214, 478, MainActivity.topListIcons[2]);
		assertSlot(pages, 1, 25, 100, MainActivity.topListIcons[3]);
		assertSlot(pages, 1, 214, 100, MainActivity.topListIcons[4]);
	}

	@Test
	public void refreshWaitsForTheScanSdCardRemovalWarnsApkBroadcastOffersInstall() throws Exception {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		tap(home.findViewById(R.id.imgRefresh));
		Dialog refresh = ShadowDialog.getLatestDialog();
		assertTrue(refresh.isShowing());
		Uri sd = Uri.parse("file://" + Environment.getExternalStorageDirectory());
		// Refresh broadcasts MEDIA_MOUNTED to start a scan of the card.
		assertTrue(shadowOf(home.getApplication()).getBroadcastIntents().stream()
				.anyMatch(i -> Intent.ACTION_MEDIA_MOUNTED.equals(i.getAction())));
		home.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_STARTED, sd));
		shadowOf(Looper.getMainLooper()).idle();
		// The refresh dialog stays open when the scan starts and closes only once it has finished.
		assertTrue(refresh.isShowing());
		home.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_FINISHED, sd));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(refresh.isShowing());

		home.sendBroadcast(new Intent(Intent.ACTION_MEDIA_UNMOUNTED, sd));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(home.getString(R.string.sdcard_removed), ShadowToast.getTextOfLatestToast());

		// The broadcast names the apk. OK opens a view intent for that file in the external
		// storage root, typed as an Android package.
		home.sendBroadcast(new Intent("android.intent.action.ApkDownload").putExtra("apkname", "game.apk"));
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(ask).getMessage().toString().contains("game.apk"));
		click(ask, AlertDialog.BUTTON_POSITIVE);
		Intent install = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(Uri.fromFile(new java.io.File(Environment.getExternalStorageDirectory(), "game.apk")), install.getData());
	}
}
