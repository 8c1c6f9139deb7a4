package com.privaria.easyGame.activity;

import static com.privaria.easyGame.activity.StoreTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;
import com.privaria.easyGame.database.DatabaseAdapter;
import com.privaria.easyGame.database.DownloadInfo;
import com.privaria.easyGame.service.MultiDownloadService;
import com.renrivio.easyplay.EasyPlayService;
import com.renrivio.easyplay.model.Application;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import stubs.Stubs;

/** G5-G8: the store's lists, column page and detail screen against stubs/catalogue.xml. */
@RunWith(RobolectricTestRunner.class)
public class StoreListsTest {
	/**
	 * Base URL for the catalogue's pictures; icons, ads and screenshots are this prefix plus a
	 * file name.
	 */
	static final String PIC = "http://play.gamestore.example/EasyPlay/pic/";

	@Before
	public void start() throws Exception {
		Stubs.start();
		// External storage is reported mounted for every test, because the downloads below write
		// to it.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	static List<Integer> ids(List<?> apps) {
		List<Integer> ids = new ArrayList<Integer>();
		for (Object app : apps) {
			// Every element must be an Application; any other element type fails the cast.
			ids.add(((Application) app).getId());
		}
		return ids;
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** The tapped row's detail screen, built from the intent the list started. */
	static GameDetailActivity tap(Activity list, AdapterView<?> view, int position) {
		// A null convertView makes the adapter build a fresh row, and the position also serves as
		// the item id.
		View row = view.getAdapter().getView(position, null, view);
		view.performItemClick(row, position, position);
		Intent intent = shadowOf(list).getNextStartedActivity();
		assertEquals(GameDetailActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(GameDetailActivity.class, intent).setup().get();
	}

	/** The current tab's activity under HotGameActivity: Robolectric's TabHost only keeps the specs, so the test starts it. */
	static RankHotGamesActivity startTab(HotGameActivity hot) throws Exception {
		Intent intent = shadowOf(shadowOf(hot.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
		// The parent is set before setup so the tab activity has HotGameActivity as its parent
		// from onCreate on.
		shadowOf(controller.get()).setParent(hot);
		return (RankHotGamesActivity) controller.setup().get();
	}

	static RankHotGamesActivity loadedTab(HotGameActivity hot) throws Exception {
		RankHotGamesActivity tab = startTab(hot);
		// A non-null gameAdapter is the sign that the tab's list has loaded.
		waitFor(() -> tab.gameAdapter != null);
		return tab;
	}

	@Test
	public void rankTabsShowDayWeekAndTotalListsOfTheType() throws Exception {
		HotGameActivity hot = Robolectric.buildActivity(HotGameActivity.class,
				new Intent().putExtra("GameType", "Puzzle")).setup().get();
		RankHotGamesActivity tab = loadedTab(hot);
		// The default tab's order; the other two tabs list the same four ids in different orders.
		assertEquals(Arrays.asList(2, 7, 3, 1), ids(tab.gameList));

		hot.findViewById(R.id.radio_button_order).performClick();
		assertEquals("GAME_PAIHANG", hot.getTabHost().getCurrentTabTag());
		assertEquals(Arrays.asList(1, 7, 2, 3), ids(loadedTab(hot).gameList));
		hot.findViewById(R.id.radio_button_update).performClick();
		assertEquals("GAME_UPDATE", hot.getTabHost().getCurrentTabTag());
		tab = loadedTab(hot);
		assertEquals(Arrays.asList(3, 1, 2, 7), ids(tab.gameList));

		View row = tab.gameAdapter.getView(1, null, tab.listView);
		assertEquals("Block Tower", text(row, R.id.item_title));
		// The package size is shown with " M" appended.
		assertEquals("1.2 M", text(row, R.id.item_info));
		GameDetailActivity detail = tap(tab, tab.getListView(), 1);
		assertEquals("Block Tower", text(detail.getWindow().getDecorView(), R.id.detail_name));
	}

	static void assertNoResultDialog() throws Exception {
		// A ProgressDialog shows while loading; the wait ends once something else is the latest
		// dialog.
		waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Network unavailable, retry later", shadowOf(dialog).getMessage().toString());
		dialog.dismiss();
	}

	@Test
	public void aFailedRankOrGuessLoadShowsTheNoResultDialog() throws Exception {
		Stubs.stopXmpp();
		try {
			// wait until the client has seen its stream end, so the loader's reconnect is refused
			waitFor(() -> {
				try {
					EasyPlayService.getEasyPlayService();
					return false;
				} catch (Exception e) {
					return true;
				}
			});
			startTab(Robolectric.buildActivity(HotGameActivity.class,
					new Intent().putExtra("GameType", "Puzzle")).setup().get());
			assertNoResultDialog();
			// The guess list must show the same dialog after its own failed load.
			Robolectric.buildActivity(GuessListActivity.class).setup();
			assertNoResultDialog();
		} finally {
			Stubs.startXmpp();
		}
	}

	@Test
	public void columePageShowsAdsRecommendedAppsAndItsList() throws Exception {
		GameColumeActivity colume = Robolectric.buildActivity(GameColumeActivity.class,
				new Intent().putExtra("GameType", "Editor's Picks").putExtra("GameId", Integer.valueOf(11)))
				.setup().get();
		waitFor(() -> colume.applicationAdapter != null);
		// Ad URLs are PIC plus rec11_adN.png, built from GameId 11.
		assertEquals(Arrays.asList(PIC + "rec11_ad1.png", PIC + "rec11_ad2.png", PIC + "rec11_ad3.png"),
				colume.adUrls);
		assertEquals(Arrays.asList(4, 2, 7), ids(colume.recommendList));
		assertEquals(Arrays.asList(1, 3, 5, 6), ids(colume.applicationList));
		assertEquals(4, colume.applicationListView.getAdapter().getCount());

		// Taps wait until the first ad image has a drawable.
		waitFor(() -> colume.imageListView.getChildCount() > 0
				&& ((ImageView) colume.imageListView.getChildAt(0)).getDrawable() != null);

		GameDetailActivity detail = tap(colume, colume.imageListView, 0);
		assertEquals("Sky Racer", text(detail.getWindow().getDecorView(), R.id.detail_name));
		detail = tap(colume, colume.applicationListView, 2);
		assertEquals("Tank Duel", text(detail.getWindow().getDecorView(), R.id.detail_name));
		// an app without pictures opens its detail too
		((Application) colume.applicationList.get(0)).setPics(null);
		detail = tap(colume, colume.applicationListView, 0);
		assertEquals("Block Tower", text(detail.getWindow().getDecorView(), R.id.detail_name));
	}

	@Test
	public void guessListShowsAdvisedAppsAndItsButtonsDownload() throws Exception {
		GuessListActivity guess = Robolectric.buildActivity(GuessListActivity.class).setup().get();
		waitFor(() -> guess.adapter != null);
		assertEquals(Arrays.asList(3, 6, 1, 5, 7), ids(guess.guessList));

		View row = guess.adapter.getView(1, null, guess.listView);
		assertEquals("Jump Frog", text(row, R.id.item_title));
		row.findViewById(R.id.item_download_btn).performClick();
		DownloadInfo info = MultiDownloadService.getDownloadInfoByName("game6.apk");
		assertEquals("Jump Frog", info.title);
		// The download ends in state 4, which is the state getDownloadList(4) lists.
		waitFor(() -> info.state == 4);
		assertTrue(MultiDownloadService.getDownloadList(4).contains(info));

		GameDetailActivity detail = tap(guess, guess.listView, 0);
		assertEquals("Word Grid", text(detail.getWindow().getDecorView(), R.id.detail_name));
		guess.findViewById(R.id.back_ground_top_back).performClick();
		assertTrue(guess.isFinishing());
	}

	@Test
	public void detailShowsTheAppAndItsButtonFollowsTheDownload() throws Exception {
		Intent intent = new Intent().putExtra("appID", 5L).putExtra("appName", "Tank Duel")
				.putExtra("packageName", "com.example.game5")
				.putExtra("downloadUrl", "http://play.gamestore.example/EasyPlay/apk/game5.apk")
				.putExtra("imageName", "game5.png").putExtra("packagesize", "2.7")
				.putExtra("packageAPKname", "game5.apk").putExtra("gameintroduce", "Two tanks, one arena.")
				.putStringArrayListExtra("pics", new ArrayList<String>(Arrays.asList("game5_1.png", "game5_2.png")))
				.putExtra("imageIcoUri", PIC + "game5.png");
		GameDetailActivity detail = Robolectric.buildActivity(GameDetailActivity.class, intent).setup().get();
		View screen = detail.getWindow().getDecorView();
		// The packagesize "2.7" is shown as "2.7 M".
		assertEquals("2.7 M", text(screen, R.id.detail_size));
		assertEquals("Two tanks, one arena.", text(screen, R.id.detail_introduce));
		assertEquals(Arrays.asList(PIC + "game5_1.png", PIC + "game5_2.png"), detail.gameInfo.getImageUrls());
		ImageView icon = (ImageView) detail.findViewById(R.id.detail_icon);
		// The icon starts as the by_bd placeholder; the wait ends once the fetched picture
		// replaces it.
		waitFor(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() != R.drawable.by_bd);
		waitFor(() -> detail.detailGallery.getChildCount() > 0 && shadowOf(((ImageView) detail.detailGallery
				.getChildAt(0)).getDrawable()).getCreatedFromResId() != R.drawable.ad_def_1);

		Button button = (Button) detail.findViewById(R.id.detail_download);
		assertEquals("Download", button.getText().toString());
		button.performClick();
		// the first click also records the game as one from the store
		DatabaseAdapter db = new DatabaseAdapter(detail);
		db.open();
		assertTrue(db.isGameDownloaded("com.example.game5"));
		db.close();
		DownloadInfo info = MultiDownloadService.getDownloadInfoByName("game5.apk");
		assertEquals("Tank Duel", info.title);
		assertEquals("com.example.game5", info.packageName);
		waitFor(() -> "Install".equals(button.getText().toString()));
		assertEquals(View.GONE, detail.progressView.getVisibility());
		assertTrue(MultiDownloadService.getDownloadList(4).contains(info));

		// finished and not installed: the button installs the apk
		button.performClick();
		Intent install = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		// Finished downloads are installed from GameDownLoadDir under the APK's file name.
		assertTrue(install.getData().getPath().endsWith("/GameDownLoadDir/game5.apk"));

		// installed: the button opens it
		PackageInfo pkg = new PackageInfo();
		pkg.packageName = "com.example.game5";
		shadowOf(detail.getPackageManager()).installPackage(pkg);
		// The button does not follow installs by itself; refreshView has to be called to re-read
		// the state.
		detail.refreshView();
		assertEquals("Open", button.getText().toString());

		// State 3 shows "Continue" with the progress bar visible.
		info.state = 3;
		detail.refreshView();
		assertEquals("Continue", button.getText().toString());
		assertEquals(View.VISIBLE, detail.progressView.getVisibility());
		// failed: the button starts it again
		info.state = 5;
		detail.refreshView();
		assertEquals("Download", button.getText().toString());
		button.performClick();
		// The restart puts the download back in state 1 before it finishes again in state 4.
		assertEquals(1, info.state);
		waitFor(() -> info.state == 4);
	}
}
