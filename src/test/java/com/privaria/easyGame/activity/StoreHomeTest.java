package com.privaria.easyGame.activity;

import static com.privaria.easyGame.activity.StoreTests.tap;
import static com.privaria.easyGame.activity.StoreTests.touch;
import static com.privaria.easyGame.activity.StoreTests.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.Stubs;

/** G1 entry and way back, G2 page 0 from the catalogue, G12 first-run offer and the two broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class StoreHomeTest {
	@BeforeClass
	public static void startStubs() {
		// The stubs start once for the whole class and are shared by every test.
		Stubs.start();
	}

	@After
	public void closeDatabase() {
		StoreTests.closeDatabase();
	}

	static MainActivity openStore() throws InterruptedException {
		MainActivity store = Robolectric.buildActivity(MainActivity.class).setup().get();
		// page 0 stays empty until the catalogue's answer (or failure) reaches MainHandler
		waitFor(() -> pageZero(store).getChildCount() > 0);
		return store;
	}

	/** Page 0's tiles: the RelativeLayout inside the first page's ScrollView. */
	static ViewGroup pageZero(MainActivity store) {
		// The first page holds a ScrollView whose only child is the tile layout.
		return (ViewGroup) ((ViewGroup) store.pageFlipper.getChildAt(0).findViewById(R.id.first_vfMain)).getChildAt(0);
	}

	@Test
	public void theEasyPlayTileOpensTheStoreAndItsBackButtonReturns() {
		// The home screen reads showEasy from these preferences; 1 is set so the easy play tile is
		// there to tap.
		RuntimeEnvironment.getApplication().getSharedPreferences("17Vee_Android_denglijun_61501", 0).edit()
				.putInt("showEasy", 1).commit();
		com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity.MainActivity home = Robolectric
				.buildActivity(com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity.MainActivity.class)
				.setup().get();
		tap(com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity.MainActivity.easyPlayIcon);
		Intent in = shadowOf(home).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), in.getComponent().getClassName());

		// The store is built from the intent the home screen started, so it gets the same extras.
		MainActivity store = Robolectric.buildActivity(MainActivity.class, in).setup().get();
		tap(MainActivity.backgroundTopImage);
		Intent back = shadowOf(store).getNextStartedActivity();
		assertEquals(home.getClass().getName(), back.getComponent().getClassName());
		// assertEquals on the whole flag set means no flag other than FLAG_ACTIVITY_CLEAR_TOP may
		// be added.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags());
		assertTrue(back.getBooleanExtra("isFromEasyPlay", false));
	}

	@Test
	public void pageZeroShowsTheAdvertisedAppsWithTheirPicturesAndOpensDetail() throws Exception {
		MainActivity store = openStore();
		ViewGroup page = pageZero(store);
		// Three tiles, one for each advertised app in the catalogue.
		assertEquals(3, page.getChildCount());
		assertEquals("Sky Racer", store.listData.get(0).getName());
		assertEquals("Color Lines", store.listData.get(2).getName());
		// pictures come from the HTTP stand-in into the app's files, then onto the tiles
		waitFor(() -> ((ImageView) page.getChildAt(2)).getBackground().getIntrinsicWidth() == 96);
		assertTrue(new File(store.getFilesDir(), "game2_rec.png").exists());

		tap(page.getChildAt(0));
		Intent detail = shadowOf(store).getNextStartedActivity();
		assertEquals(GameDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("Sky Racer", detail.getStringExtra("appName"));
		assertEquals("game4.apk", detail.getStringExtra("packageAPKname"));
		// The icon URI is picBaseUrl followed by the app's picture file name.
		assertEquals(AppUtils.picBaseUrl + "game4.png", detail.getStringExtra("imageIcoUri"));

		// a level swipe across a tile turns the page and opens nothing
		swipe(page.getChildAt(1));
		assertEquals(1, store.pageFlipper.getDisplayedChild());
		assertNull(shadowOf(store).getNextStartedActivity());
	}

	static void swipe(View v) {
		// Pressing at 300 and releasing at 100 is a 200-wide leftward move, which the flipper
		// takes as a page turn rather than a tap.
		touch(v, MotionEvent.ACTION_DOWN, 300);
		touch(v, MotionEvent.ACTION_MOVE, 100);
		touch(v, MotionEvent.ACTION_UP, 100);
	}

	@Test
	public void aStoppedCatalogueGivesTheRetryTileWhichReloads() throws Exception {
		// XMPP is down only for the first load, so the retry tap below can succeed.
		Stubs.stopXmpp();
		MainActivity store;
		try {
			store = openStore();
		} finally {
			Stubs.startXmpp();
		}
		assertTrue(store.isLoadFailed);
		assertEquals(1, pageZero(store).getChildCount());
		assertEquals(store.refreshView, pageZero(store).getChildAt(0));
		// a level swipe across the retry tile turns the page instead of reloading
		swipe(store.refreshView);
		assertEquals(1, store.pageFlipper.getDisplayedChild());
		// The swipe must not trigger a reload; the failed state stays as it was.
		assertTrue(store.isLoadFailed);

		tap(store.refreshView);
		// The retry tap reloads from the catalogue, and page 0 returns to three tiles.
		waitFor(() -> !store.isLoadFailed && pageZero(store).getChildCount() == 3);
	}

	@Test
	public void firstRunOffersTheEasyPlayApkOnceAndInstallsIt() throws Exception {
		MainActivity store = openStore();
		AlertDialog offer = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(store.getString(R.string.query_download_normal), shadowOf(offer).getMessage());
		// The flag is cleared as soon as the offer is shown, so the offer appears only on the
		// first run.
		assertFalse(store.getSharedPreferences("easyplay", 0).getBoolean("isFirstRunEasyPlay", true));

		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The APK downloads off the main thread; the install intent appears only once the download
		// completes.
		waitFor(() -> shadowOf(store).peekNextStartedActivity() != null);
		Intent install = shadowOf(store).getNextStartedActivity();
		File apk = new File(Environment.getExternalStorageDirectory(), "easyPlay.apk");
		assertEquals(Uri.fromFile(apk), install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The saved file must match, byte for byte, the one the stubs serve at that URL.
		assertArrayEquals(Files.readAllBytes(new File(Stubs.DIR,
				"www/cdn.gamestore.example/lmstation/easyplay/64003/easyPlay.apk").toPath()), Files.readAllBytes(apk.toPath()));
	}

	@Test
	public void theApkTaskTakesItsUrlAndFileNameAsPlainArguments() throws Exception {
		MainActivity store = openStore();
		// The URL comes first, then the file name to save under on external storage.
		new ApkDownloadTask(store).execute("http://cdn.gamestore.example/lmstation/easyplay/64003/easyPlay.apk", "easyPlay.apk");
		waitFor(() -> shadowOf(store).peekNextStartedActivity() != null);
		File apk = new File(Environment.getExternalStorageDirectory(), "easyPlay.apk");
		assertEquals(Uri.fromFile(apk), shadowOf(store).getNextStartedActivity().getData());
		assertTrue(apk.length() > 0);
	}

	@Test
	public void anApkDownloadedBroadcastOffersInstallAndAnSdCardRemovalClosesTheStore() throws Exception {
		MainActivity store = openStore();
		// The broadcast names only the file, so the APK must already exist under
		// EasyVideo/download.
		File apk = new File(Environment.getExternalStorageDirectory(), "EasyVideo/download/game1.apk");
		apk.getParentFile().mkdirs();
		Files.write(apk.toPath(), new byte[] { 1 });
		store.sendBroadcast(new Intent("android.intent.action.ApkDownload").putExtra("apkname", "game1.apk"));
		// pendingUrl is set once the broadcast has been handled and the install offer is showing.
		waitFor(() -> store.pendingUrl != null);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The click handler's posted work has to run before the install intent is started.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Uri.fromFile(apk), shadowOf(store).getNextStartedActivity().getData());

		store.sendBroadcast(new Intent(Intent.ACTION_MEDIA_REMOVED, Uri.fromFile(Environment.getExternalStorageDirectory())));
		// The earlier install dialog may still be the latest one, so the test waits for the SD
		// card message.
		waitFor(() -> shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage()
				.equals(store.getString(R.string.sdcard_removed)));
		AlertDialog gone = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertNotNull(gone);
		gone.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(store.isFinishing());
	}
}
