package com.privaria.easyGame.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;
import com.privaria.easyGame.database.DownloadInfo;
import com.privaria.easyGame.service.DownloadService;
import com.privaria.easyGame.service.MultiDownloadService;
import com.privaria.easyGame.utils.DownloadListener;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import stubs.Stubs;

/** G9 downloads and the download manager, G11 the store's settings. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
	/**
	 * Stubs serves the test apks under this base.
	 */
	static final String APK = "http://play.gamestore.example/EasyPlay/apk/";

	@Before
	public void start() {
		Stubs.start();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/**
	 * Sleeps 50 ms and idles the main looper 50 ms per round, so callbacks posted from download
	 * threads run. It fails after 400 rounds, about 20 s.
	 */
	static void waitFor(BooleanSupplier done) {
		for (int i = 0; !done.getAsBoolean(); i++) {
			assertTrue("timed out", i < 400);
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	/** Serves random bytes at APK + name. */
	static byte[] serve(String name, int size) {
		byte[] body = new byte[size];
		// Seeded by size, so a given size always gives the same bytes.
		new Random(size).nextBytes(body);
		Stubs.serve(APK + name, body);
		return body;
	}

	static void start(String name, boolean fromStart) {
		// fromStart true downloads from byte 0. False resumes from the saved position.
		MultiDownloadService.startDownload(1, name, APK + name, "T " + name, "", "1", "pkg." + name, fromStart);
	}

	static File file(String name) {
		// Downloads are saved under GameDownLoadDir on external storage.
		return new File(Environment.getExternalStorageDirectory(), "GameDownLoadDir/" + name);
	}

	static void touch(View v) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
	}

	/** The current tab's list. Robolectric's TabHost only keeps the specs, so the test starts the tab. */
	static DownloadBaseListActivity tab(DownloadManagerActivity manager) throws Exception {
		Intent intent = shadowOf(shadowOf(manager.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
		// Sets the manager as the tab's parent before setup, as a real TabHost would.
		shadowOf(controller.get()).setParent(manager);
		return (DownloadBaseListActivity) controller.setup().get();
	}

	static Button button(DownloadBaseListActivity tab, String name) {
		// Rebuilds the row's view on each call so the button text shows the current state. The
		// name must be in the list, or the row is -1.
		int row = names(tab.downloadList).indexOf(name);
		return (Button) tab.adapter.getView(row, null, tab.listView).findViewById(R.id.item_download_btn);
	}

	@Test
	public void downloadsRunTogetherAndTheManagerPausesResumesInstallsAndDeletes() throws Exception {
		byte[] a = serve("mgr_a.apk", 300_000);
		byte[] b = serve("mgr_b.apk", 200_000);
		List<String> events = new ArrayList<String>();
		MultiDownloadService.setUserCallback(new ProgressRecorder(events));
		start("mgr_a.apk", true);
		start("mgr_b.apk", true);
		// Both downloads run at once, and each reports progress before it is done.
		waitFor(() -> events.contains("done mgr_a.apk") && events.contains("done mgr_b.apk"));
		assertTrue(events.contains("progress mgr_a.apk") && events.contains("progress mgr_b.apk"));
		assertArrayEquals(a, Files.readAllBytes(file("mgr_a.apk").toPath()));
		assertArrayEquals(b, Files.readAllBytes(file("mgr_b.apk").toPath()));
		byte[] c = serve("mgr_c.apk", 1_000_000);
		start("mgr_c.apk", true);
		// Stopped right after starting, so the download ends paused in state 3, shown as
		// "Continue".
		MultiDownloadService.stopDownload("mgr_c.apk");
		DownloadInfo info = MultiDownloadService.getDownloadInfoByName("mgr_c.apk");
		// info is the live record, so polling its state follows the download.
		waitFor(() -> info.state == 3);

		DownloadManagerActivity manager = Robolectric.buildActivity(DownloadManagerActivity.class).setup().get();
		DownloadBaseListActivity current = tab(manager);
		// the row's button: paused -> resume, downloading -> pause, then resume to the end
		assertEquals("Continue", button(current, "mgr_c.apk").getText().toString());
		button(current, "mgr_c.apk").performClick();
		assertEquals("Downloading", button(current, "mgr_c.apk").getText().toString());
		button(current, "mgr_c.apk").performClick();
		waitFor(() -> info.state == 3);
		button(current, "mgr_c.apk").performClick();
		waitFor(() -> info.state == 4);
		assertArrayEquals(c, Files.readAllBytes(file("mgr_c.apk").toPath()));
		// A finished download (state 4) leaves the current tab and appears under downloaded.
		assertFalse(names(current.downloadList).contains("mgr_c.apk"));

		manager.findViewById(R.id.radio_button_downloaded).performClick();
		DownloadBaseListActivity done = tab(manager);
		assertTrue(names(done.downloadList).containsAll(Arrays.asList("mgr_a.apk", "mgr_b.apk", "mgr_c.apk")));
		Button install = button(done, "mgr_a.apk");
		assertEquals("Install", install.getText().toString());
		install.performClick();
		// Install sends ACTION_VIEW for the saved apk.
		Intent sent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, sent.getAction());
		assertEquals(file("mgr_a.apk").getPath(), sent.getData().getPath());

		// delete from the context menu asks first
		int row = names(done.downloadList).indexOf("mgr_a.apk");
		// The proxy answers only getMenuInfo, with the tapped row. Every other method returns
		// null, which would throw if the handler called one that returns a primitive.
		MenuItem item = (MenuItem) Proxy.newProxyInstance(MenuItem.class.getClassLoader(),
				new Class<?>[] { MenuItem.class }, (p, m, args) -> "getMenuInfo".equals(m.getName())
						? new AdapterView.AdapterContextMenuInfo(done.listView, row, row) : null);
		done.onContextItemSelected(item);
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Delete this download?", shadowOf(ask).getMessage().toString());
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the work posted by the dialog's yes before checking the delete.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(MultiDownloadService.getDownloadInfoByName("mgr_a.apk"));
		assertFalse(file("mgr_a.apk").exists());
		assertFalse(names(done.downloadList).contains("mgr_a.apk"));
		manager.findViewById(R.id.back_ground_top_back).performClick();
		assertTrue(manager.isFinishing());
	}

	@Test
	public void resumeContinuesFromTheSavedPositionWithRange() throws Exception {
		byte[] body = serve("resume.apk", 500_000);
		start("resume.apk", true);
		MultiDownloadService.stopDownload("resume.apk");
		DownloadInfo info = MultiDownloadService.getDownloadInfoByName("resume.apk");
		waitFor(() -> info.state == 3);
		// The pause must fall strictly inside the file, so there is something left to resume.
		long at = info.downloadedBytes;
		assertTrue(at > 0 && at < body.length);
		// the bytes after the saved position are spoilt: only a ranged request rewrites them
		try (RandomAccessFile f = new RandomAccessFile(file("resume.apk"), "rw")) {
			f.seek(at);
			// Zeroes every byte from the saved position to the end.
			f.write(new byte[body.length - (int) at]);
		}
		start("resume.apk", false);
		waitFor(() -> info.state == 4);
		assertEquals(100, info.progress);
		assertArrayEquals(body, Files.readAllBytes(file("resume.apk").toPath()));
	}

	@Test
	public void aMissingFileFailsIntoStateFiveAndRestarts() throws Exception {
		// A null body means nothing is served, so the download fails into state 5.
		Stubs.serve(APK + "gone.apk", (byte[]) null);
		start("gone.apk", true);
		DownloadInfo info = MultiDownloadService.getDownloadInfoByName("gone.apk");
		waitFor(() -> info.state == 5);
		assertTrue(names(MultiDownloadService.getDownloadList(2)).contains("gone.apk"));
		assertFalse(names(MultiDownloadService.getDownloadList(4)).contains("gone.apk"));

		byte[] body = serve("gone.apk", 1000);
		RankDloadCurrentActivity current = Robolectric.buildActivity(RankDloadCurrentActivity.class).setup().get();
		// A failed row's button reads "Download", and a click starts it again from the now-served
		// file.
		Button restart = button(current, "gone.apk");
		assertEquals("Download", restart.getText().toString());
		restart.performClick();
		waitFor(() -> info.state == 4);
		assertArrayEquals(body, Files.readAllBytes(file("gone.apk").toPath()));
		assertTrue(names(MultiDownloadService.getDownloadList(4)).contains("gone.apk"));
	}

	@Test
	public void settingsSendFeedbackShowTheVersionAndDownloadEasyPlay() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		// These values should come back in the feedback post as imei, tmsi and mobilenumber.
		shadowOf(phone).setDeviceId("356938035643809");
		shadowOf(phone).setSubscriberId("460001234567890");
		shadowOf(phone).setLine1Number("13800138000");
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();

		touch(settings.findViewById(R.id.rlgamefeedback));
		AlertDialog feedback = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) feedback.findViewById(R.id.etFeedback)).setText("more puzzles");
		feedback.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> comment("more puzzles") != null);
		Map<String, String> post = comment("more puzzles");
		assertEquals("http://203.0.113.10/userstatnew/comments.php", post.get("_url"));
		assertEquals("356938035643809", post.get("imei"));
		assertEquals("460001234567890", post.get("tmsi"));
		assertEquals("13800138000", post.get("mobilenumber"));
		assertEquals("1.0", post.get("clientversion"));
		assertEquals("60003", post.get("gameid"));

		touch(settings.findViewById(R.id.rlAbout));
		assertEquals("Current version: 1.0",
				shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());

		touch(settings.findViewById(R.id.rlUpdate));
		Intent intent = shadowOf(settings).getNextStartedService();
		assertEquals(DownloadService.class.getName(), intent.getComponent().getClassName());
		// The service is run by hand from the intent that was asked for, then awaited until it
		// stops itself.
		DownloadService service = Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1).get();
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		waitFor(() -> shadowOf(service).isStoppedBySelf());
		Notification done = shadowOf(nm).getNotification(R.string.app_name);
		assertEquals("Download complete", done.tickerText.toString());
		File apk = new File(Environment.getExternalStorageDirectory(), "easyPlay/easyPlay.apk");
		// The saved apk must equal the file Stubs serves from its www folder.
		assertArrayEquals(Files.readAllBytes(new File(Stubs.DIR,
				"www/cdn.gamestore.example/lmstation/easyplay/64003/easyPlay.apk").toPath()),
				Files.readAllBytes(apk.toPath()));
		assertEquals(apk.getPath(), shadowOf(done.contentIntent).getSavedIntent().getData().getPath());
	}

	static Map<String, String> comment(String text) {
		// Read under the list's own lock, since waitFor polls this while posts are still being
		// recorded.
		synchronized (Stubs.posts()) {
			for (Map<String, String> post : Stubs.posts()) {
				if (text.equals(post.get("comments"))) {
					return post;
				}
			}
		}
		return null;
	}

	static List<String> names(List<DownloadInfo> list) {
		List<String> names = new ArrayList<String>();
		for (DownloadInfo info : list) {
			names.add(info.fileName);
		}
		return names;
	}

	/**
	 * Records only failures, completions and progress, one event string each, for waitFor to find.
	 */
	static class ProgressRecorder implements DownloadListener {
		final List<String> events;

		ProgressRecorder(List<String> events) {
			this.events = events;
		}

		public void onAllFinished() {
		}

		public void onDownloadStarted(String fileName) {
		}

		public void onDownloadFailed(String fileName) {
			events.add("failed " + fileName);
		}

		public void onDownloadFinished(String fileName) {
			events.add("done " + fileName);
		}

		public void onProgress(String fileName, int percent) {
			events.add("progress " + fileName);
		}

		public void onPaused(String fileName, long downloadedBytes) {
		}
	}
}
