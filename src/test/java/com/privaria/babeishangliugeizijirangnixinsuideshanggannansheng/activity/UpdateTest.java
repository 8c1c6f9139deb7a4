package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import static com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity.HomeTest.click;
import static com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity.HomeTest.tap;
import static com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity.HomeTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.widget.CheckBox;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.adapter.TopListStore;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.service.DownloadService;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.service.Phone;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.utils.MyApplication;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.Stubs;

/** M12 settings, M13 start-up update prompt, version.json rules and the update download's outcome. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
	/**
	 * Stubs serves version.json and the update apk under this base.
	 */
	static final String UPDATE = "http://market.example/xml-mp3/easytingdb/babeishangliugeizijirangnixinsuideshanggannansheng/update/";
	/**
	 * NEWER is left without its closing "]", so tests can append further entries first. Its
	 * verCode 11 counts as newer than the installed build; OLDER's 9 does not.
	 */
	static final String NEWER = "[{\"verCode\":11,\"verName\":\"1.1\",\"updateImages\":10,\"showEasy\":1,"
			+ "\"descriptionArray\":[{\"description\":\"a\"},{\"description\":\"b\"}]}";
	static final String OLDER = "{\"verCode\":9,\"verName\":\"0.9\",\"descriptionArray\":[]}";

	@BeforeClass
	public static void startStubs() {
		Stubs.start();
	}

	@Before
	public void phone() throws Exception {
		Phone.reset();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Environment.getExternalStorageDirectory().mkdirs();
		// AppConfig keeps static fields, reset here so one test's served version.json does not
		// carry into the next.
		AppConfig.latestVersionCode = 0;
		AppConfig.updateImages = 0;
		AppConfig.showEasyFlag = 0;
	}

	@After
	public void unserve() {
		new TopListStore().close();
		// Unserving keeps a file served here from answering in the next test.
		Stubs.unserve(UPDATE + "version.json");
		Stubs.unserve(AppConfig.updateApkUrl);
	}

	/**
	 * Gives null while no dialog has shown yet, so waitFor can poll it before the dialog appears.
	 */
	static String message() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == null ? null : shadowOf(dialog).getMessage().toString();
	}

	/** Runs the DownloadService that was asked for until it stops itself; returns its notification. */
	static Notification download() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent start = shadowOf(app).getNextStartedService();
		assertEquals(DownloadService.class.getName(), start.getComponent().getClassName());
		// The service is started by hand from the intent that was asked for. The test then waits
		// until it stops itself after the download.
		ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class, start).create()
				.startCommand(0, 1);
		waitFor(() -> shadowOf(service.get()).isStoppedBySelf());
		// The download's notification is posted under the id R.string.app_name.
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification(R.string.app_name);
	}

	@Test
	public void settingsSavesOptionsShowsVersionAndDownloadsTheUpdate() throws Exception {
		Stubs.serve(UPDATE + "version.json", NEWER + "]");
		// large enough for progress notices before the done one
		Stubs.serve(AppConfig.updateApkUrl, new byte[50000]);
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		SharedPreferences prefs = settings.getSharedPreferences(HomeTest.PREFS, 0);
		CheckBox save = settings.findViewById(R.id.cbSaveMusic);
		// "Save music" starts ticked, and one click stores false under "isSave".
		assertTrue(save.isChecked());
		save.performClick();
		assertFalse(prefs.getBoolean("isSave", true));
		settings.findViewById(R.id.cbEarPause).performClick();
		assertFalse(prefs.getBoolean("isPause", true));

		tap(settings.findViewById(R.id.rlAbout));
		assertEquals("Current version: 1.0", message());

		tap(settings.findViewById(R.id.rlUpdate));
		String notice = settings.getString(R.string.update_notice);
		// The update check finishes asynchronously, so the test waits for the notice dialog.
		waitFor(() -> notice.equals(message()));
		click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		Notification done = download();
		assertEquals(settings.getString(R.string.download_success), done.tickerText);
		// Started from settings, the apk is saved under easyting/update/. From the home screen it
		// goes to the storage root instead.
		File apk = new File(Environment.getExternalStorageDirectory(), "easyting/update/" + AppConfig.updateApkName);
		assertEquals(50000, apk.length());
		Intent install = shadowOf(done.contentIntent).getSavedIntent();
		assertEquals(Uri.fromFile(apk), install.getData());

		// With version.json gone, checking again shows the already-latest message.
		Stubs.unserve(UPDATE + "version.json");
		tap(settings.findViewById(R.id.rlUpdate));
		String latest = settings.getString(R.string.update_latest);
		waitFor(() -> latest.equals(message()));

		tap(settings.findViewById(R.id.rlSettingQuit));
		AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
		// Quitting ends in System.exit, which expectExit traps.
		Phone.expectExit(() -> click(quit, AlertDialog.BUTTON_POSITIVE));
	}

	@Test
	public void homeOffersTheNewerServedVersionAndYesInstallsIt() throws Exception {
		Stubs.serve(UPDATE + "version.json", NEWER + "]");
		Intent next = HomeTest.splash(Stubs.posts().size());
		assertEquals(11, AppConfig.latestVersionCode);
		MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		assertEquals(home.getString(R.string.update_notice), message());
		click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		// The install activity is started only once the apk has been fetched.
		waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
		Intent install = shadowOf(home).getNextStartedActivity();
		File apk = new File(Environment.getExternalStorageDirectory(), AppConfig.updateApkName);
		assertEquals(Uri.fromFile(apk), install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertTrue(apk.length() > 0);
	}

	@Test
	public void versionJsonFirstEntrySetsConfigAndNeedsEveryKey() {
		MyApplication app = MyApplication.getInstance();
		// verCode, updateImages and showEasy are copied from the first entry. updateImages 11
		// above 10 gives true.
		Stubs.serve(UPDATE + "version.json", "[{\"verCode\":12,\"updateImages\":11,\"showEasy\":1}]");
		assertTrue(app.canUpdateImages(10));
		assertEquals(12, AppConfig.latestVersionCode);
		assertEquals(11, AppConfig.updateImages);
		assertEquals(1, AppConfig.showEasyFlag);

		AppConfig.showEasyFlag = 0;
		// Keys are read in order, so verCode 13 is stored before the missing showEasy makes the
		// call false, and showEasyFlag keeps 0.
		Stubs.serve(UPDATE + "version.json", "[{\"verCode\":13,\"updateImages\":11}]");
		assertFalse(app.canUpdateImages(10));
		assertEquals(13, AppConfig.latestVersionCode);
		assertEquals(0, AppConfig.showEasyFlag);

		// An empty array gives true. No body, or an object instead of an array, gives false.
		Stubs.serve(UPDATE + "version.json", "[]");
		assertTrue(app.canUpdateImages(10));
		Stubs.serve(UPDATE + "version.json", (byte[]) null);
		assertFalse(app.canUpdateImages(10));
		Stubs.serve(UPDATE + "version.json", "{}");
		assertFalse(app.canUpdateImages(10));
	}

	@Test
	public void updateNeedsTheFirstServedEntryNewerAndComplete() {
		MyApplication app = MyApplication.getInstance();
		Context context = RuntimeEnvironment.getApplication();
		// The first of two newer entries is used. substring(1) drops the leading "[", and the
		// replace turns verCode 11 into 12.
		Stubs.serve(UPDATE + "version.json", NEWER + "," + NEWER.substring(1).replace("11", "12") + "]");
		assertTrue(app.checkUpdate(context));
		// newest first: the installed and older entries after a newer one end the list
		Stubs.serve(UPDATE + "version.json", NEWER + "," + OLDER + "]");
		assertTrue(app.checkUpdate(context));
		Stubs.serve(UPDATE + "version.json", "[" + OLDER + "," + NEWER.substring(1) + "]");
		assertFalse(app.checkUpdate(context));
		// Without verName the newer entry is incomplete, so no update is offered.
		Stubs.serve(UPDATE + "version.json", NEWER.replace("\"verName\":\"1.1\",", "") + "]");
		assertFalse(app.checkUpdate(context));
		Stubs.serve(UPDATE + "version.json", "[]");
		assertTrue(app.checkUpdate(context));
	}

	@Test
	public void aMissingApkGivesTheFailureNoticeAndToast() throws Exception {
		// A null body means nothing is served at the apk url, so the download fails.
		Stubs.serve(AppConfig.updateApkUrl, (byte[]) null);
		RuntimeEnvironment.getApplication().startService(
				new Intent(RuntimeEnvironment.getApplication(), DownloadService.class));
		Notification failed = download();
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.download_fail), failed.tickerText);

		// A latest version code of 11 makes home offer the update without fetching version.json.
		// Saying yes with no apk shows the failure toast and starts no install.
		AppConfig.latestVersionCode = 11;
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		waitFor(() -> home.getString(R.string.download_fail).equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(home).getNextStartedActivity());
	}
}
