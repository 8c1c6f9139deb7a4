/*
 * MainActivity is the app's home screen: a ViewFlipper of pages holding icons laid out in a
 * two-column, three-row grid. Each page has six slots. The first page starts with fixed icons for
 * my music, easy play (only when easyMode is 1) and songs; one icon per top-list database row
 * follows. An icon whose url matches MusicLoader's root url gets the playing mark through a static
 * handler and runnable. Icon images come from the app files dir or bundled drawables, otherwise
 * from a background download that reports back through imageHandler. Horizontal flings flip pages,
 * and delete mode overlays remove marks until a key press rebuilds the pages.
 */
package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.adapter.TopListStore;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.service.MusicService;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.utils.MusicLoader;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.utils.MyApplication;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.utils.UpdateManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class MainActivity extends BaseActivity implements
		OnGestureListener {
	private ImageView addButton = null;
	private ImageView settingsButton = null;
	private ImageView refreshButton = null;
	ViewFlipper pageFlipper;
	ProgressDialog loadingDialog;
	private RelativeLayout pageLayout;
	/**
	 * Stays null until showPlayingIcon first runs, so startPlayingIcon and stopPlayingIcon do
	 * nothing before then.
	 */
	public static Handler playingHandler = null;
	static Runnable playingIconRunnable;
	private MediaScanReceiver mediaScanReceiver = null;
	private MediaMountReceiver mediaMountReceiver;
	private ProgressDialog refreshDialog = null;
	/**
	 * Set true in onResume and false in onPause, so other code can tell whether this screen is in
	 * the foreground.
	 */
	public static boolean resumed = false;
	UpdateManager updateChecker;

	/** 手势 */
	private GestureDetector gestureDetector;

	public static ImageView myMusicIcon = null;
	public static ImageView songsIcon = null;
	public static ImageView easyPlayIcon = null;
	public static ImageView[] topListIcons = new ImageView[40];
	boolean enabled = true;
	int downX = 0;
	Handler topHandler = null;
	private Handler updateHandler = null;
	private Handler imageHandler = null;
	Runnable deleteModeRunnable = null;
	private List songList;
	boolean isLoading = false;
	/**
	 * When true, addListToMainPage draws remove marks on rows from index 5 up. The next key-down
	 * press in dispatchKeyEvent clears it and rebuilds the pages.
	 */
	boolean deleteMode = false;
	String pendingPath = null;
	/**
	 * Row count from the last loadTopListFromDatabase call; showDeleteIcons uses it as its upper
	 * bound.
	 */
	int topListCount = 0;
	/**
	 * Updated after every page flip and restored by generateTopList, so a rebuild returns to the
	 * same page.
	 */
	private int currentPage = 0;
	String pendingUri = null;
	// 接收下载完毕的广播action
	private final String apkDownloadAction = "android.intent.action.ApkDownload";
	/** 接收apk下载完毕的广播 */
	private final ApkDownloadReceiver apkDownloadReceiver = new ApkDownloadReceiver(
			this);

	/** 展示播放标志 */
	public static void showPlayingIcon(ImageView icon) {
		// The image (foreground) layer carries the playing mark, while the icon artwork is set as
		// the background.
		icon.setImageResource(R.drawable.main_playing2);
		Log.i("MainActivity", "showPlayingIcon!!!!!!");
		// Each call replaces both statics, so start and stop act only on the most recently marked
		// icon; the new Handler binds to the calling thread's Looper.
		playingHandler = new Handler();
		playingIconRunnable = new PlayingIconRunnable(icon);
	}

	/** 开始播放标志 */
	public static void startPlayingIcon() {
		if (playingHandler != null) {
			Log.i("MainActivity", "startPlayingIcon!!!!!!");
			// Schedules the runnable once, 500 ms from now, on the handler from the last
			// showPlayingIcon call.
			playingHandler.postDelayed(playingIconRunnable, 500);
		}
	}

	/** 结束播放标志 */
	public static void stopPlayingIcon() {
		if (playingHandler != null) {
			Log.i("MainActivity", "stopPlayingIcon!!!!!!");
			playingHandler.removeCallbacks(playingIconRunnable);
		}
	}

	/**
	 * Rebuilds every page from scratch: fresh handlers and detector, fixed icons in the first
	 * slots, then the database rows, then the last unfinished page. Called from onStart and from
	 * dispatchKeyEvent when delete mode ends.
	 */
	final void generateTopList() {
		Log.e("MainActivity", "generateTopList");
		topHandler = new Handler();
		deleteModeRunnable = new DeleteModeRunnable(this);
		updateHandler = new TopListHandler(this);
		gestureDetector = new GestureDetector(this);
		pageFlipper.removeAllViews();
		pageLayout = new RelativeLayout(this);
		pageLayout.removeAllViews();
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		pageLayout.setLayoutParams(layoutParams);
		myMusicIcon = new ImageView(this);
		myMusicIcon.setBackgroundResource(R.drawable.main_mymusic);
		// Clearing the image layer drops any previous playing or remove mark; the artwork stays in
		// the background.
		myMusicIcon.setImageResource(0);
		// A root url of "local" marks my music as the playing source.
		if ((MusicLoader.getRootUrl() != null)
				&& (MusicLoader.getRootUrl().equalsIgnoreCase("local"))) {
			showPlayingIcon(myMusicIcon);
		}

		myMusicIcon.setOnTouchListener(new MyMusicTouchListener(this));
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.setMargins(25, 100, 100, 100);
		pageLayout.addView(myMusicIcon, lp);
		// In easy mode the easy play icon takes slot 1 at (214,100), and songs moves to slot 2 at
		// (25,289). This matches the grid formula used for the rows in addListToMainPage.
		if (easyMode == 1) {
			easyPlayIcon = new ImageView(this);
			easyPlayIcon.setBackgroundResource(R.drawable.main_easyplay);
			easyPlayIcon.setImageResource(0);

			easyPlayIcon.setOnTouchListener(new EasyPlayTouchListener(this));
			lp = new RelativeLayout.LayoutParams(181, 181);
			lp.setMargins(214, 100, 0, 0);
			pageLayout.addView(easyPlayIcon, lp);
		}
		songsIcon = new ImageView(this);
		songsIcon.setBackgroundResource(R.drawable.denglijun_songs);
		songsIcon.setImageResource(0);
		if ((MusicLoader.getRootUrl() != null)
				&& (MusicLoader.getRootUrl().equalsIgnoreCase(AppConfig.songListUrl))) {
			showPlayingIcon(songsIcon);
		}
		songsIcon.setOnTouchListener(new SongsTouchListener(this));
		songsIcon
				.setOnLongClickListener(new SongsLongClickListener(this));
		if (easyMode == 1) {
			lp = new RelativeLayout.LayoutParams(181, 181);
			lp.setMargins(25, 289, 0, 0);
			pageLayout.addView(songsIcon, lp);
		} else {
			lp = new RelativeLayout.LayoutParams(181, 181);
			lp.setMargins(214, 100, 0, 0);
			pageLayout.addView(songsIcon, lp);
		}

		imageHandler = new ImageHandler(this);
		// Rows are appended after the fixed icons. Each full page is handed to the flipper inside
		// addListToMainPage, leaving the open page for the next line.
		loadTopListFromDatabase();
		pageFlipper.addView(pageLayout);
		// Clearing the animations makes the restored page appear without a slide.
		pageFlipper.setInAnimation(null);
		pageFlipper.setOutAnimation(null);
		Log.i("MainActivity", "currentFlipperPage is " + currentPage);
		// ViewAnimator wraps an out-of-range index: one at or past the child count shows page 0.
		pageFlipper.setDisplayedChild(currentPage);
	}

	/**
	 * Listens for media scanner start and finish on file: uris. It then broadcasts MEDIA_MOUNTED
	 * for the external storage root, which the receiver's own listening does not depend on.
	 */
	final void registerMediaScanner() {
		IntentFilter intentFilter = new IntentFilter(
				Intent.ACTION_MEDIA_SCANNER_STARTED);
		intentFilter.addAction(Intent.ACTION_MEDIA_SCANNER_FINISHED);
		intentFilter.addDataScheme("file");
		mediaScanReceiver = new MediaScanReceiver(this);
		registerReceiver(mediaScanReceiver, intentFilter);
		sendBroadcast(new Intent(
				Intent.ACTION_MEDIA_MOUNTED,
				Uri.parse("file://"
						+ Environment.getExternalStorageDirectory()
								.getAbsolutePath())));
	}

	/**
	 * Reads one top-list row (columns 1..4: name, root url, image path, detail) and places its
	 * icon at index i. topListIcons holds 40 entries, so i must stay below 40. imagePath needs a
	 * "/" followed later by a ".", or the substring calls throw.
	 */
	public void addListToMainPage(Cursor myCursor, int i) {
		Log.e("MainActivity", "addListtoMainPage i =" + i);
		String name = myCursor.getString(1);
		String rootUrl = myCursor.getString(2);
		String imagePath = myCursor.getString(3);
		String detail = myCursor.getString(4);
		Log.e("MainActivity", "addListtoMainPage ");
		// Base name between the last "/" and the last ".", e.g. ".../top1.png" gives "top1"; used
		// to look up a bundled drawable of that name.
		String resIDString = imagePath.substring(
				imagePath.lastIndexOf("/") + 1, imagePath.lastIndexOf("."));
		topListIcons[i] = new ImageView(this);
		FileInputStream file = null;
		// Name with extension, "top1.png": the file openFileInput looks for in the app files dir
		// and the name downloadImage writes under.
		String filename = imagePath.substring(imagePath.lastIndexOf("/") + 1,
				imagePath.length());
		Drawable drawable;
		Log.e("MainActivity", "addListtoMainPage filename =" + filename);
		Log.e("MainActivity", "filename = 66");
		try {
			file = openFileInput(filename);
			Log.e("MainActivity", "filename = " + filename);
			drawable = Drawable.createFromStream(file, null);
			Log.e("MainActivity", "file = " + file);
			// A cached file that exists but does not decode shows the placeholder, and a download
			// is started that rewrites the same file.
			if (drawable == null) {
				Log.e("MainActivity", "filename = 33333");
				topListIcons[i].setBackgroundResource(R.drawable.main_noimage);
				String path = imagePath.substring(0, imagePath.lastIndexOf("/")
						+ 1);
				String file_name = imagePath.substring(
						imagePath.lastIndexOf("/") + 1, imagePath.length());
				Log.i("MainActivity", path + " " + file_name);
				// Built inside getFilesDir with the url's file name, so the downloaded file is the
				// one openFileInput reopens later.
				File imageFile = new File(this.getFilesDir() + "/" + file_name);
				new ImageDownloadThread(this, imagePath, imageFile, i,
						imageHandler).start();
			} else {
				topListIcons[i].setBackgroundDrawable(drawable);
			}
			file.close();
		} catch (FileNotFoundException e) {
			Log.e("MainActivity", "FileNotFoundException");
			int resID = getResources().getIdentifier(resIDString, "drawable",
					getPackageName());
			Log.e("MainActivity", "FileNotFoundException resID =" + resID);
			if (resID == 0) {
				topListIcons[i].setBackgroundResource(R.drawable.main_noimage);
				String path = imagePath.substring(0, imagePath.lastIndexOf("/")
						+ 1);
				String file_name = imagePath.substring(
						imagePath.lastIndexOf("/") + 1, imagePath.length());
				Log.i("MainActivity", path + " " + file_name);
				File imageFile = new File(this.getFilesDir() + "/" + file_name);
				new ImageDownloadThread(this, imagePath, imageFile, i,
						imageHandler).start();
			} else {
				topListIcons[i].setBackgroundResource(resID);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		Log.e("MainActivity", "addListtoMainPage end");
		// The first five rows (0 to 4) never get the remove mark, matching the start index in
		// showDeleteIcons.
		if ((deleteMode) && (i >= 5)) {
			topListIcons[i].setImageResource(R.drawable.main_remove);
		} else {
			topListIcons[i].setImageResource(0);
		}
		// The row whose url matches the current root url gets the playing mark.
		if ((MusicLoader.getRootUrl() != null)
				&& (MusicLoader.getRootUrl().equalsIgnoreCase(rootUrl))) {
			showPlayingIcon(topListIcons[i]);
		}
		topListIcons[i].setOnTouchListener(new TopItemTouchListener(this,
				rootUrl, i, name, imagePath, detail));
		topListIcons[i].setOnLongClickListener(new TopItemLongClickListener(
				this));
		// 每页六个图标,满页时换新页
		int index = i + 2;
		if (easyMode == 1) {
			index++;
		}
		if (index % 6 == 0) {
			pageFlipper.addView(pageLayout);
			pageLayout = new RelativeLayout(this);
			pageLayout.removeAllViews();
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			pageLayout.setLayoutParams(layoutParams);
		}
		// Reset to i+2; the easy-mode branch adds its extra 1 inside the formula. Left is
		// 25+189*(slot%2) and top is 100+189*(slot%6/2). Example without easy mode: i=7 gives slot
		// 9, so left 214 and top 289 (right column, middle row).
		index = i + 2;
		if (easyMode == 1) {
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					181, 181);

			lp.setMargins(25 + (189 * ((index + 1) % 2)), 100 + (189
					* ((index + 1) % 6 / 2)), 0, 0);
			pageLayout.addView(topListIcons[i], lp);
		} else {
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					181, 181);

			lp.setMargins(25 + (189 * ((index + 0) % 2)), 100 + (189
					* ((index + 0) % 6 / 2)), 0, 0);
			pageLayout.addView(topListIcons[i], lp);
		}
	}

	/**
	 * Deletes the row by url, tells updateHandler (what 0, arg1 = index) to update the display,
	 * and then runs DelayedResetRunnable 510 ms later on a handler bound to the calling thread.
	 */
	protected void deleteTopItem(String url, int index) {
		TopListStore topListHelper = new TopListStore(this);
		topListHelper.open();
		topListHelper.removeByUrl(url);
		topListHelper.close();
		Message msg = new Message();
		msg.arg1 = index;
		msg.what = 0;
		updateHandler.sendMessage(msg);
		new Handler().postDelayed(new DelayedResetRunnable(this), 510L);
	}

	/**
	 * Runs on the download thread. It streams the image in 1 KB chunks, pausing 100 ms after each
	 * read. It then reopens the file from the app files dir by its url file name and posts it to
	 * handler with what = arg1 = pos. obj is null when the file could not be opened or
	 * decoded.
	 */
	public void downloadImage(String imagePath, File imageFile, int pos,
			Handler handler) {
		Log.i("MainActivity", imagePath + " " + imageFile.getAbsolutePath());
		try {
			URL myFileUrl = new URL(imagePath);
			HttpURLConnection conn = (HttpURLConnection) myFileUrl
					.openConnection();
			// Sends a fixed User-Agent header with the request; connecting times out after 10 s.
			conn.setRequestProperty("User-Agent", "Netfox");
			conn.setConnectTimeout(10000);
			// Creating the output stream empties or creates the target file before any byte
			// arrives.
			FileOutputStream fos = new FileOutputStream(imageFile);
			FileInputStream fis = new FileInputStream(imageFile);

			conn.connect();
			InputStream is = conn.getInputStream();
			// Returning here sends no message, so the handler hears nothing for this position.
			if (is == null) {
				return;
			}
			byte[] buffer = new byte[1024];
			int read = 0;
			// Stops once read returns -1. The 100 ms sleep also runs after that final read, so a 3
			// KB image takes about four reads and 400 ms of sleep.
			while (read != -1) {
				read = is.read(buffer);
				Log.i("MainActivity", "read is " + read);
				if (read > 0) {
					fos.write(buffer, 0, read);
				}
				Thread.sleep(100L);
			}

			fos.close();
			fis.close();
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Derived from the url just as in addListToMainPage, so it names the same file imageFile
		// points to when called from there.
		String filename = imagePath.substring(imagePath.lastIndexOf("/") + 1,
				imagePath.length());

		Drawable d = null;
		try {
			Log.e("MainActivity", "RESId filename =" + filename);
			FileInputStream file = openFileInput(filename);
			d = Drawable.createFromStream(file, null);
			Message msg = new Message();
			msg.what = pos;
			msg.arg1 = pos;
			msg.obj = d;
			handler.sendMessage(msg);
			Log.e("MainActivity", "RESId filename =" + "ok");
			file.close();
		} catch (FileNotFoundException e) {
			// The resource id only goes to the log; the message still carries d, which is null
			// here.
			int resID = getResources().getIdentifier(filename, "drawable",
					getPackageName());
			Log.e("MainActivity", "RESId = " + resID);
			Message msg = new Message();
			msg.what = pos;
			msg.arg1 = pos;
			msg.obj = d;
			handler.sendMessage(msg);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void vibrate(int milliseconds) {
		// Uses the system vibrator service for the given duration in milliseconds.
		Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
		vibrator.vibrate(milliseconds);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean result = false;
		// Only the first key-down event (repeat count 0) while in delete mode is caught. It leaves
		// delete mode, rebuilds the pages without remove marks, and is consumed, so default key
		// handling does not see it.
		if ((event.getRepeatCount() == 0)
				&& (event.getAction() == KeyEvent.ACTION_DOWN) && (deleteMode)) {
			resetDeleteMode();
			generateTopList();
			result = true;
		} else {
			result = super.dispatchKeyEvent(event);
		}
		return result;
	}

	/**
	 * Yes and No are handled by PositiveClickListener and NegativeClickListener, both given this
	 * activity.
	 */
	public void showUpdateDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(R.string.update_notice);
		builder.setTitle(R.string.hint);
		builder.setPositiveButton(R.string.yes, new PositiveClickListener(this));
		builder.setNegativeButton(R.string.no, new NegativeClickListener(this));
		builder.create().show();
	}

	public int getVersionCode() {
		// Falls back to 1 when the package named in AppConfig is not found.
		int versionCode = 1;
		try {
			versionCode = getPackageManager().getPackageInfo(
					AppConfig.packageName, 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("MainActivity", e.getMessage());
		}
		return versionCode;
	}

	public void resetDeleteMode() {
		deleteMode = false;
		pendingPath = null;
	}

	public void showDeleteIcons() {
		// A 50 ms vibration confirms entering delete mode.
		vibrate(50);
		// Remove marks are drawn from index 5 up to the loaded count, as in addListToMainPage.
		for (int m = 5; m < topListCount; m++) {
			topListIcons[m].setImageResource(R.drawable.main_remove);
		}
	}

	/**
	 * Loads all rows in cursor order, records the count, and adds one icon per row. An empty table
	 * skips the loop, leaving only the fixed icons. It always returns false.
	 */
	public boolean loadTopListFromDatabase() {
		TopListStore topListStore = new TopListStore(this);
		topListStore.open();
		Cursor myCursor = topListStore.queryAll();
		// 获得记录数
		int iCount = myCursor.getCount();
		Log.e("MainActivity", "getTopListFromDatabase iCount =" + iCount);
		topListCount = iCount;
		myCursor.moveToFirst();
		for (int i = 0; i < iCount; i++) {
			Log.e("MainActivity", "getTopListFromDatabase i =" + i);
			addListToMainPage(myCursor, i);
			myCursor.moveToNext();
		}
		myCursor.close();
		topListStore.close();

		return false;
	}

	public void showNextPage() {
		pageFlipper.setInAnimation(AnimationUtils.loadAnimation(this,
				R.anim.push_left_in));
		pageFlipper.setOutAnimation(AnimationUtils.loadAnimation(this,
				R.anim.push_left_out));
		// showNext wraps from the last page back to the first; currentPage records the result for
		// the next rebuild.
		pageFlipper.showNext();
		currentPage = pageFlipper.getDisplayedChild();
	}

	public void showPreviousPage() {
		pageFlipper.setInAnimation(AnimationUtils.loadAnimation(this,
				R.anim.push_right_in));
		pageFlipper.setOutAnimation(AnimationUtils.loadAnimation(this,
				R.anim.push_right_out));
		pageFlipper.showPrevious();
		currentPage = pageFlipper.getDisplayedChild();
	}

	public void showRefreshDialog() {
		// Shows a new dialog only when none exists or the last one is closed, so repeated calls
		// never stack dialogs.
		if ((refreshDialog == null) || (!refreshDialog.isShowing())) {
			refreshDialog = ProgressDialog.show(this, null, getResources()
					.getText(R.string.refresh_list));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.main);
		Log.i("MainActivity", "onCreate");

		// 注册apk下载完毕的广播
		IntentFilter intentFilter = new IntentFilter(apkDownloadAction);
		registerReceiver(apkDownloadReceiver, intentFilter);

		// The update dialog is offered when the installed version code is below
		// AppConfig.latestVersionCode.
		int versionCode = getVersionCode();
		if (versionCode < AppConfig.latestVersionCode) {
			updateChecker = UpdateManager.getInstance();
			showUpdateDialog();
		}

		Intent intent = getIntent();
		// An ACTION_VIEW launch builds a song list from the intent's data uri, enables the loader
		// and starts MusicService with play and id 0.
		if (Intent.ACTION_VIEW.equals(intent.getAction())) {
			Log.i("MainActivity", intent.getData().getEncodedPath());
			songList = MusicLoader.loadMusicByUri(this, intent.getData());
			MusicLoader.setMusicList(songList);
			MusicLoader.setEnabled(true);
			intent = new Intent(this, MusicService.class);
			intent.putExtra("play", "play");
			intent.putExtra("id", 0);
			startService(intent);
		}
		prefs = getSharedPreferences("17Vee_Android_denglijun_61501", MODE_PRIVATE);
		prefsEditor = prefs.edit();
		// easyMode must be read here, before onStart calls generateTopList, because the layout
		// depends on it; a stored value of 1 turns on the easy play icon.
		easyMode = prefs.getInt("showEasy", 0);
		// pageFlipper is looked up here, and generateTopList in onStart needs it.
		pageFlipper = ((ViewFlipper) findViewById(R.id.vfMain));
		pageFlipper.setOnTouchListener(new MainFlipperTouchListener(this));
		addButton = ((ImageView) findViewById(R.id.imgAdd));
		addButton.setOnTouchListener(new AddTouchListener(this));
		settingsButton = ((ImageView) findViewById(R.id.imgSettings));
		settingsButton.setOnTouchListener(new SettingsTouchListener(this));

		refreshButton = ((ImageView) findViewById(R.id.imgRefresh));
		refreshButton.setOnTouchListener(new RefreshTouchListener(this));

		moreButton = ((ImageView) findViewById(R.id.imgMore));
		moreButton.setOnTouchListener(new MoreTouchListener(this));

		// Listens for storage mounted, removed, unmounted, shared and eject events on file: uris
		// until onDestroy.
		mediaMountReceiver = new MediaMountReceiver(this);
		IntentFilter diskScannerFilter = new IntentFilter();
		diskScannerFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
		diskScannerFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
		diskScannerFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
		diskScannerFilter.addAction(Intent.ACTION_MEDIA_SHARED);
		diskScannerFilter.addAction(Intent.ACTION_MEDIA_EJECT);
		diskScannerFilter.addDataScheme("file");
		registerReceiver(mediaMountReceiver, diskScannerFilter);
	}

	@Override
	public void onDestroy() {
		// Exceptions from unregistering the mount receiver are only logged, so the rest of
		// teardown still runs.
		try {
			unregisterReceiver(mediaMountReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}

		unregisterReceiver(apkDownloadReceiver);

		super.onDestroy();
	}

	private SharedPreferences prefs = null;
	private SharedPreferences.Editor prefsEditor = null;

	public int easyMode = 0;
	private ImageView moreButton = null;

	@Override
	public boolean onDown(MotionEvent e) {
		// Do nothing
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		boolean result = false;
		// Only the horizontal distance counts: moving more than 100 px to the left shows the next
		// page, and more than 100 px to the right shows the previous page. Velocity is ignored.
		// Example: x from 400 to 250 is 150, so next page.
		if ((e1.getX() - e2.getX()) > 100) {
			this.showNextPage();
			result = true;
		}

		else if ((e1.getX() - e2.getX()) < -100) {
			this.showPreviousPage();
			result = true;
		}
		return result;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		// Do nothing

	}

	@Override
	public void onPause() {
		Log.i("MainActivity", "MainActivity onPause");
		MainActivity.resumed = false;
		super.onPause();
	}

	@Override
	public void onResume() {
		Log.i("MainActivity", "MainActivity onResume");
		MainActivity.resumed = true;
		super.onResume();
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		// Do nothing
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
		// Do nothing

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		// Do nothing
		return false;
	}

	@Override
	public void onStart() {
		Log.e("MainActivity", "onStart");
		// Leaving delete mode first means the rebuild, which runs on every start, draws no remove
		// marks and picks up rows changed elsewhere.
		resetDeleteMode();
		generateTopList();
		super.onStart();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The detector from generateTopList turns touches into onFling calls for page flips.
		return gestureDetector.onTouchEvent(event);
	}

	public void dismissRefreshDialog() {
		// Does nothing when no dialog has been shown or it is already closed.
		if ((refreshDialog != null) && (refreshDialog.isShowing())) {
			refreshDialog.dismiss();
		}
	}

}
