/*
 * Builds the home screen as a ViewFlipper whose child 0 is a scrollable two-column grid of tiles
 * built from listData, followed by pages of tiles read from the database top list, with a fixed
 * my-game tile in the first slot of the first top-list page. Each tile image comes from a file in
 * the app's private files, or from a drawable resource named after the image, or from a background
 * download that posts the decoded Drawable back to a Handler with the tile position. onResume
 * opens the database and rebuilds every page through generateTopList, and onPause closes it and
 * sets dbHelper to null. Horizontal flings page through the flipper, and a right swipe on page
 * zero starts another activity instead. Remove mode puts an overlay icon on custom tiles, and the
 * next key press leaves it and rebuilds the pages.
 */
package com.privaria.easyGame.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;
import com.privaria.easyGame.database.DatabaseAdapter;
import com.privaria.easyGame.service.MultiDownloadService;
import com.privaria.easyGame.utils.MyApplication;
import com.privaria.easyGame.utils.NetworkUtils;
import com.privaria.easyGame.utils.SoftwareUpdater;
import com.privaria.easyGame.utils.VideoInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Implements GestureDetector.OnGestureListener so the detector created in generateTopList passes
 * flings to onFling; the other callbacks return false or do nothing.
 */
public class MainActivity extends
		com.privaria.easyGame.activity.BaseActivity implements
		GestureDetector.OnGestureListener {

	private RelativeLayout currentPageLayout;
	private ImageView addButton = null;
	private ImageView settingsButton = null;
	private ImageView refreshButton = null;
	private ImageView settingsView = null;
	private ImageView moreButton = null;
	private AlertDialog exitDialog = null;
	boolean isEnabled = true;
	int firstDownX = 0;
	int firstDownY = 0;

	private final int startValue = 1;
	private final int endValue = 2;
	private ProgressDialog loadingDialog = null;
	private ProgressDialog waitDialog = null;
	ProgressDialog progressDialog;

	boolean isFirstRun = true;
	boolean isPressed = false;
	int downX = 0;
	boolean hasFlipped = false;
	Handler mainHandler = null;
	private Handler listHandler = null;
	private Handler imageHandler = null;
	private Handler firstImageHandler = null;
	Runnable topListRunnable = null;
	private Runnable idleRunnable = null;
	boolean isLongPressed = false;
	boolean isRemoveMode = false;
	boolean isLoadFailed = false;
	private SeekBar seekBar = null;
	private ImageView hintImage = null;
	private TextView hintText = null;
	ImageView refreshView = null;
	String selectedPath = null;
	int topListCount = 0;
	String currentPackage = null;
	String pendingUrl = null;

	private GestureDetector gestureDetector;
	/**
	 * These arrays have fixed sizes, so the top list can hold at most 100 tiles and the first page
	 * at most 200; the remove-icon loops cap their index at 100 to match.
	 */
	public static ImageView myGameImage = null;
	public static ImageView placeholderImage = null;
	public static ImageView[] topListImages = new ImageView[100];
	public static ImageView[] firstPageImages = new ImageView[200];
	public static ImageView backgroundImage = null;
	int currentPageIndex = 0;
	private int firstPageIndex = 0;
	
	private ScrollView firstScrollView = null;
	public static ImageView backgroundTopImage=null;
	/**
	 * Set to true in onResume and false in onPause; it is static so it can be read without an
	 * instance.
	 */
	public static boolean isResumed = false;

	private View firstPageView;
	private RelativeLayout firstPageLayout;
	ViewFlipper pageFlipper;

	DatabaseAdapter dbHelper = null;
	MediaMountReceiver mediaReceiver;
	private final ApkDownloadReceiver apkDownloadReceiver = new ApkDownloadReceiver(
			this);
	private final String apkDownloadAction = "android.intent.action.ApkDownload";

	/**
	 * Set to this in onCreate; showExitDialog builds its dialog with it.
	 */
	private Context dialogContext = null;
	List<VideoInfo> listData = null;
	Handler updateHandler = new MainHandler(this);

	/**
	 * Resolves the tile image in three steps: a decodable private file named after the last path
	 * segment, then a drawable resource named after that segment without its extension, then a
	 * download. For an image path a/b/pic.png the file is pic.png and the resource name is pic.
	 */
	private void addFirstPageItem(VideoInfo videoInfo, int i) {
		int resID = 0;
		String filename = null;
		String name = videoInfo.getName();
		String strImage = videoInfo.getActor();
		Log.e("tester", "+++++strImage =" + strImage);
		// The value from getName is replaced here by the image base name, which the resource
		// lookup uses. strImage must have a '.' after its last '/', or substring throws
		// StringIndexOutOfBoundsException.
		name = strImage.substring(strImage.lastIndexOf("/") + 1,
				strImage.lastIndexOf("."));
		firstPageImages[i] = new ImageView(this);

		filename = strImage.substring(strImage.lastIndexOf("/") + 1,
				strImage.length());
		FileInputStream file;
		try {
			file = openFileInput(filename);

			Drawable d = Drawable.createFromStream(file, null);
			try {
				file.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// createFromStream returns null when the file content can't be decoded; the
			// placeholder is shown and the image is downloaded again over the same file.
			if (d != null) {
				firstPageImages[i].setBackgroundDrawable(d);
			} else {
				firstPageImages[i]
						.setBackgroundResource(R.drawable.main_noimage);
				String path = strImage.substring(0,
						strImage.lastIndexOf("/") + 1);
				String imagename = strImage.substring(
						strImage.lastIndexOf("/") + 1, strImage.length());
				Log.i("MainActivity", path + " " + imagename);
				// The download goes to getFilesDir under the same name, so openFileInput finds it
				// on the next rebuild.
				File mFile = new File(this.getFilesDir() + "/" + imagename);
				ImageDownloadThread task = new ImageDownloadThread(this,
						strImage, mFile, i, firstImageHandler);
				task.start();
			}
		} catch (FileNotFoundException e) {
			// getIdentifier returns 0 when no drawable has this name, and only that case starts a
			// download.
			resID = this.getResources().getIdentifier(name, "drawable",
					this.getPackageName());
			Log.e("MainActivity", "ileNotFoundException resID =" + resID);
			if (resID == 0) {
				firstPageImages[i]
						.setBackgroundResource(R.drawable.main_noimage);
				String path = strImage.substring(0,
						strImage.lastIndexOf("/") + 1);
				String imagename = strImage.substring(
						strImage.lastIndexOf("/") + 1, strImage.length());
				Log.i("MainActivity", path + " " + imagename);
				File mFile = new File(this.getFilesDir() + "/" + imagename);

				ImageDownloadThread task = new ImageDownloadThread(this,
						strImage, mFile, i, firstImageHandler);
				task.start();
			} else {
				firstPageImages[i].setBackgroundResource(resID);
			}
		}
		// Both listeners are bound to this activity, and the touch listener also gets the tile
		// index.
		firstPageImages[i].setOnTouchListener(new ItemTouchListener(this, i));
		firstPageImages[i].setOnLongClickListener(new MainLongClickListener(
				this));
		
		// Each tile is 185 by 170 px on a 189 by 174 grid, leaving 4 px gaps; for i = 5 the column
		// is 1 and the row is 2, so the margins are left 189 and top 348.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				185, 170);
		
		// two tiles per row
		layoutParams.setMargins(0+(i%2)*189, 0+(i/2)*174, 0, 0);
		firstPageLayout.addView(firstPageImages[i], layoutParams);
		

	}

	/**
	 * The prompt appears only on the first run. The flag is then written as false whether or not
	 * the user accepts, and the local variable hides the field of the same name.
	 */
	final void checkFirstRun() {
		SharedPreferences settings = getSharedPreferences("easyplay", Context.MODE_PRIVATE);
		boolean isFirstRun = settings.getBoolean("isFirstRunEasyPlay", true);
		Log.i("MainActivity", "isFirstRunEasyPlay is " + isFirstRun);
		if (isFirstRun) {
			prepareDownload();
			SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean("isFirstRunEasyPlay", false);
			editor.commit();
		}
	}

	/**
	 * Does nothing when the package com.privaria.easyGame is already installed; otherwise it
	 * stores the SoftwareUpdater singleton in downloadHelper before showing the dialog.
	 */
	private void prepareDownload() {
		Log.i("MainActivity", "createDownloadDialog is ");
		if (!isAppInstalled()) {
			downloadHelper = SoftwareUpdater.getInstance();
			showDownloadDialog();

		}
	}

	SoftwareUpdater downloadHelper;

	/**
	 * Without a network it shows a toast and dismisses the loading dialog, but it still builds the
	 * page from whatever listData holds.
	 */
	private void initFirstPage() {
		if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
			Toast.makeText(getApplication(), R.string.query_retry,
					Toast.LENGTH_LONG).show();
			dismissLoadingDialog();
		}

		firstPageView = new FrameLayout(this);
		// The inflated layout replaces the FrameLayout created on the line above.
		firstPageView = View.inflate(this, R.layout.first_main_page, null);
		seekBar = (SeekBar) firstPageView.findViewById(R.id.seekbar);
		firstScrollView = (ScrollView) firstPageView
				.findViewById(R.id.first_vfMain);
		firstScrollView.setOnTouchListener(new FlipTouchListener(this));
		firstPageLayout = new RelativeLayout(this);
		firstPageLayout.removeAllViews();
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		firstPageLayout.setLayoutParams(layoutParams);
		addListItems();
		Log.i("MainActivity", "mFirstcurrentFlipperPage is " + firstPageIndex);
		firstScrollView.addView(firstPageLayout);
		// generateTopList has just emptied the flipper, so this page becomes child 0, ahead of
		// every top-list page.
		pageFlipper.addView(firstPageView);
	}

	/**
	 * A null or empty list shows the refresh tile only when isLoadFailed is set; otherwise the
	 * page stays empty.
	 */
	private void addListItems() {
		if (null != listData && listData.size() > 0) {
			Log.v("MainActivity", "listData.size = " + listData.size());
			for (int i = 0; i < listData.size(); i++) {
				VideoInfo videoInfo = listData.get(i);
				addFirstPageItem(videoInfo, i);
				

			}
		} else if (isLoadFailed) {
			Log.e("MainActivity", "applist is null");
			addRefreshButton();
		}
	}

	private void addRefreshButton() {
		refreshView = new ImageView(this);
		refreshView.setBackgroundResource(R.drawable.first_refresh);
		refreshView.setOnTouchListener(new MainTouchListener(this));
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				185, 170);
		
		// Places the single refresh tile at a fixed offset of 93 px left and 270 px top inside the
		// first-page layout.
		layoutParams.setMargins(93, 270, 0, 0);
		
		firstPageLayout.addView(refreshView, layoutParams);
	}

	private void showLoadingDialog() {
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		loadingDialog.setMessage(getResources().getString(
				R.string.loading_wait));
		loadingDialog.setIndeterminate(false);
		loadingDialog.setCancelable(true);
		loadingDialog.show();
	}

	/**
	 * Has no effect until showLoadingDialog has created a dialog.
	 */
	final void dismissLoadingDialog() {
		if (loadingDialog != null) {

			loadingDialog.dismiss();
		}
	}

	/**
	 * Shows the spinner first, then starts the loader thread, so the dialog is up before any
	 * result can dismiss it.
	 */
	final void loadDataAsync() {
		showLoadingDialog();
		AdvertisementLoader task = new AdvertisementLoader(this);
		task.start();
	}

	/**
	 * Rebuilds the whole flipper and is called from onResume and when remove mode ends. It needs
	 * an open dbHelper, and it recreates the handlers and the gesture detector each time.
	 */
	final void generateTopList() {
		Log.e("MainActivity", "generateTopList");
		mainHandler = new Handler();
		topListRunnable = new TopListLongPressRunnable(this);
		listHandler = new ShiftItemsHandler(this);
		gestureDetector = new GestureDetector(this);

		// Clearing the flipper first keeps the page order fixed: the first page, then each full
		// top-list page, then the last partial page added at the end.
		pageFlipper.removeAllViews();
		
		currentPageLayout = new RelativeLayout(this);
		currentPageLayout.removeAllViews();
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		currentPageLayout.setLayoutParams(layoutParams);
		// The my-game tile sits at margins 20 and 51, the position the tile formula in
		// addTopListItem gives for slot 0, which is why items there are shifted by one.
		myGameImage = new ImageView(this);
		myGameImage.setBackgroundResource(R.drawable.main_mygame);
		myGameImage.setImageResource(0);
		myGameImage.setOnTouchListener(new GameOpenTouchListener(this));
		RelativeLayout.LayoutParams myGameParams = new RelativeLayout.LayoutParams(
				185, 170);
		
		myGameParams.setMargins(20, 51, 50, 50);
		
		currentPageLayout.addView(myGameImage, myGameParams);
		
		// The handlers are created before initFirstPage and getTopListFromDatabase because the
		// download threads started there post to them.
		firstImageHandler = new FirstPageImageHandler(this);
		imageHandler = new TopListImageHandler(this);
		initFirstPage();
		getTopListFromDatabase();
		pageFlipper.addView(currentPageLayout);
		// Animations are cleared so that restoring the saved page after a rebuild doesn't animate.
		// ViewAnimator sets an index past the last child to 0.
		pageFlipper.setInAnimation(null);
		pageFlipper.setOutAnimation(null);
		Log.i("MainActivity", "currentFlipperPage is " + currentPageIndex);
		pageFlipper.setDisplayedChild(currentPageIndex);
		if (currentPageIndex == 0) {
			// The add button is hidden on page 0, the first-page grid, and shown on top-list
			// pages.
			addButton.setVisibility(View.GONE);
		} else {
			addButton.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Starts the other MainActivity class named in the intent with FLAG_ACTIVITY_CLEAR_TOP and the
	 * extra isFromEasyPlay set to true, sliding in from the right.
	 */
	protected void restartActivity() {
		Intent intent = new Intent(this,
				com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity.MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("isFromEasyPlay", true);
		startActivity(intent);
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

	/**
	 * Uses the platform Vibrator service, which requires the VIBRATE permission.
	 */
	public void vibrate(int milliseconds) {
		Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(milliseconds);
	}

	/**
	 * Reads cursor columns 1 to 6 by position, so the column order of queryTopList must match.
	 * Image resolution follows the same three steps as addFirstPageItem, with results posted to
	 * imageHandler.
	 */
	public void addTopListItem(Cursor cursor, int i) {
		int resID = 0;
		String filename = null;
		String name = cursor.getString(1);
		String strType = cursor.getString(2);
		String strImage = cursor.getString(3);
		String strPackage = cursor.getString(4);
		String strTitle = cursor.getString(5);
		Integer stVcode = cursor.getInt(6);
		name = strImage.substring(strImage.lastIndexOf("/") + 1,
				strImage.lastIndexOf("."));

		topListImages[i] = new ImageView(this);
		Log.d("devtag", "imgMain[i] = new ImageView(this) i = " + i);
		filename = strImage.substring(strImage.lastIndexOf("/") + 1,
				strImage.length());
		FileInputStream file;
		try {
			Log.e("MainActivity", "addListtoMainPage filename =" + filename);
			Log.e("MainActivity", "name = " + name);
			file = openFileInput(filename);
			Log.e("MainActivity", "filename = " + filename);

			Drawable d = Drawable.createFromStream(file, null);
			try {
				file.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			Log.e("MainActivity", "file = " + file);
			if (d != null) {
				topListImages[i].setBackgroundDrawable(d);
			} else {
				topListImages[i].setBackgroundResource(R.drawable.main_noimage);
				String path = strImage.substring(0,
						strImage.lastIndexOf("/") + 1);
				String imagename = strImage.substring(
						strImage.lastIndexOf("/") + 1, strImage.length());
				Log.i("MainActivity", path + " " + imagename);
				File mFile = new File(this.getFilesDir() + "/" + imagename);
				ImageDownloadThread task = new ImageDownloadThread(this,
						strImage, mFile, i, imageHandler);
				Log.d("devtag", "1   i = " + i);
				task.start();
			}
		} catch (FileNotFoundException e) {
			Log.e("MainActivity", "FileNotFoundException");
			resID = this.getResources().getIdentifier(name, "drawable",
					this.getPackageName());
			Log.e("MainActivity", "FileNotFoundException resID =" + resID);
			if (resID == 0) {
				topListImages[i].setBackgroundResource(R.drawable.main_noimage);
				String path = strImage.substring(0,
						strImage.lastIndexOf("/") + 1);
				String imagename = strImage.substring(
						strImage.lastIndexOf("/") + 1, strImage.length());
				Log.i("MainActivity", path + " " + imagename);
				File mFile = new File(this.getFilesDir() + "/" + imagename);

				ImageDownloadThread task = new ImageDownloadThread(this,
						strImage, mFile, i, imageHandler);
				Log.d("devtag", "2    i = " + i);
				task.start();
			} else {
				topListImages[i].setBackgroundResource(resID);
			}
		}
		// Only tiles at or after AppUtils.firstCustomIndex get the remove overlay; earlier tiles
		// are never marked.
		if (isRemoveMode && i >= AppUtils.firstCustomIndex) {
			topListImages[i].setImageResource(R.drawable.main_remove);
		} else {
			topListImages[i].setImageResource(0);
		}
		topListImages[i].setOnTouchListener(new TopListTouchListener(this, strImage, i,
				strTitle, strType, stVcode));
		topListImages[i]
				.setOnLongClickListener(new TopListLongClickListener(this));

		// the my-game tile takes the first slot, so items are shifted by one; eight per page
		if ((i+1) % 8 == 0) {
			pageFlipper.addView(currentPageLayout);
			currentPageLayout = new RelativeLayout(this);
			currentPageLayout.removeAllViews();
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT);
			currentPageLayout.setLayoutParams(layoutParams);
		}
		// The slot is (i+1) % 8, where column = slot % 2 and row = slot / 2. For example, i = 6
		// gives slot 7: left 209, top 573. For i = 7 the page closes above and the tile lands at
		// slot 0 (20, 51) on a new page, so the first page holds the my-game tile plus seven items
		// and each later page holds eight.
		RelativeLayout.LayoutParams tileParams = new RelativeLayout.LayoutParams(
				185, 170);
		tileParams.setMargins(20+((i+1)%2)*189, 51+(((i+1)%8)/2)*174, 0, 0);
		currentPageLayout.addView(topListImages[i], tileParams);

	}

	/**
	 * The row is deleted first so that the refresh posted 510 ms later sees the shorter list. The
	 * message with what 0 and the position goes to the ShiftItemsHandler made in generateTopList.
	 */
	protected void deleteTopListItem(String image, int position) {
		dbHelper.deleteTopItem(image);
		Message msg = new Message();
		msg.arg1 = position;
		msg.what = 0;
		listHandler.sendMessage(msg);
		Handler handler = new Handler();
		handler.postDelayed(new RefreshRunnable(this), 510);
	}

	/**
	 * Does blocking network and file I/O, so it must run off the main thread, as
	 * ImageDownloadThread does. It reports through handler with what and arg1 set to pos and obj
	 * set to the Drawable, or null when the file can't be read.
	 */
	public void downloadImage(String path, File fileName, int pos, Handler handler) {
		Log.i("MainActivity", path + " " + fileName.getAbsolutePath());
		try {
			URL url = new URL(path);
			HttpURLConnection connection = (HttpURLConnection) url
					.openConnection();
			// Sends a fixed User-Agent and allows 10 seconds to connect; the output file is
			// created before connecting.
			connection.setRequestProperty("User-Agent", "Netfox");
			connection.setConnectTimeout(10000);
			FileOutputStream fos = new FileOutputStream(fileName);
			FileInputStream fileInputStream = new FileInputStream(fileName);
			connection.connect();
			InputStream input = connection.getInputStream();
			if (input != null) {
				byte[] buffer = new byte[1024];
				int read = 0;
				while (read != -1) {
					read = input.read(buffer);
					Log.i("MainActivity", "read is " + read);
					if (read > 0) {
						fos.write(buffer, 0, read);
					}
					// Sleeps 100 ms after each read of up to 1024 bytes, so a 10 KB image takes at
					// least about one second.
					Thread.sleep(100);
				}
				fos.close();
				fileInputStream.close();
				input.close();
			} else {
				// When there is no input stream, the method returns without sending any message.
				return;

			}

		} catch (Exception e) {
			e.printStackTrace();
			// A partial file is removed, so the openFileInput below throws and the handler
			// receives a null Drawable.
			fileName.delete();
		}
		Drawable d = null;
		String filename = path.substring(path.lastIndexOf("/") + 1,
				path.length());
		FileInputStream file;
		try {
			Log.e("MainActivity", "RESId filename =" + filename);
			// Reads the file back by its last path segment, which matches the name that callers
			// gave the File in getFilesDir.
			file = openFileInput(filename);

			d = Drawable.createFromStream(file, null);
			try {
				file.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			Message msg = new Message();
			msg.what = pos;
			msg.arg1 = pos;
			msg.obj = d;
			handler.sendMessage(msg);
			Log.e("MainActivity", "RESId filename =ok");
		} catch (FileNotFoundException e) {
			// The resource id is only logged; the message still carries a null Drawable.
			int id = this.getResources().getIdentifier(filename, "drawable",
					this.getPackageName());
			Log.e("MainActivity", "RESId = " + id);
			Message msg = new Message();
			msg.what = pos;
			msg.arg1 = pos;
			msg.obj = d;
			handler.sendMessage(msg);
		}

	}

	/**
	 * Reports whether the package com.privaria.easyGame is installed, using the NameNotFoundException
	 * that PackageManager throws when it is not.
	 */
	public boolean isAppInstalled() {
		boolean installed = false;
		PackageManager pm = getPackageManager();
		try {
			// 尝试获取程序包信息
			pm.getPackageInfo("com.privaria.easyGame", 0);

			installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			installed = false;
		}
		return installed;
	}

	/**
	 * Yes goes to UpdateConfirmClickListener and No goes to DialogDismissListener.
	 */
	public void showDownloadDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(R.string.query_download_normal);
		builder.setTitle(R.string.hint);
		builder.setPositiveButton(R.string.yes,
				new UpdateConfirmClickListener(this));
		builder.setNegativeButton(R.string.no, new DialogDismissListener(this));
		builder.create().show();
	}

	/**
	 * Resets only the flags; callers in this class rebuild the pages afterwards to clear the
	 * overlays.
	 */
	public void clearRemoveMode() {
		isRemoveMode = false;
		selectedPath = null;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		// In remove mode, the first down event of any key only leaves remove mode and rebuilds the
		// pages. The event is consumed, so Back doesn't also open the exit dialog.
		if (event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (isRemoveMode) {
				clearRemoveMode();
				generateTopList();
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * Vibrates for 50 ms, then marks each custom tile from firstCustomIndex up to topListCount,
	 * capped at 100.
	 */
	public void showRemoveIcons() {
		vibrate(50);
		for (int i = AppUtils.firstCustomIndex; i < topListCount && i < 100; i++) {
			topListImages[i]
					.setImageResource(R.drawable.main_remove);
		}
	}

	public void hideRemoveIcons() {
		for (int i = AppUtils.firstCustomIndex; i < topListCount
				&& i < 100; i++) {
			topListImages[i].setImageResource(0);
		}
	}

	public boolean getTopListFromDatabase() {
		// Holds AppUtils.lock while the cursor is read and the tiles are built; the method returns
		// false in every case.
		synchronized (AppUtils.lock) {
			Cursor cursor = dbHelper.queryTopList();
			int iCount = cursor.getCount();
			Log.e("MainActivity", "getTopListFromDatabase iCount =" + iCount);
			topListCount = iCount;
			int i;
			cursor.moveToFirst();
			for (i = 0; i < iCount; i++) {
				Log.e("MainActivity", "getTopListFromDatabase i =" + i);
				addTopListItem(cursor, i);
				cursor.moveToNext();
			}

			if (cursor != null) {
				cursor.close();
			}
		}

		return false;
	}

	/**
	 * ViewFlipper.showNext wraps from the last page to page 0. Changing page also clears the
	 * remove overlays and flags.
	 */
	public void showNextPage() {
		Log.e("tester", "flipperShowNext");
		pageFlipper.setInAnimation(AnimationUtils.loadAnimation(this,
				R.anim.push_left_in));
		pageFlipper.setOutAnimation(AnimationUtils.loadAnimation(this,
				R.anim.push_left_out));
		pageFlipper.showNext();
		currentPageIndex = pageFlipper.getDisplayedChild();
		if (currentPageIndex == 0) {
			addButton.setVisibility(View.GONE);
		} else {
			addButton.setVisibility(View.VISIBLE);
		}
		// Page 0 uses the currentpage_first and gotoback backgrounds; every other page uses
		// currentpage and seventyvee.
		if(currentPageIndex==0){
			moreButton
			.setBackgroundResource(R.drawable.currentpage_first);
			backgroundTopImage
			.setBackgroundResource(R.drawable.gotoback);
		}else{
			moreButton
			.setBackgroundResource(R.drawable.currentpage);
			backgroundTopImage
			.setBackgroundResource(R.drawable.seventyvee);
		}
		
		hideRemoveIcons();
		isLongPressed = false;
		isRemoveMode = false;
	}

	public void showPreviousPage() {
		Log.e("tester", "flipperShowProvious");
		// On page 0 a right swipe restarts the other activity instead of wrapping to the last
		// page.
		if(pageFlipper.getDisplayedChild()==0){
			restartActivity();
		}else{
			pageFlipper.setInAnimation(AnimationUtils.loadAnimation(this,
					R.anim.push_right_in));
			pageFlipper.setOutAnimation(AnimationUtils.loadAnimation(this,
					R.anim.push_right_out));
			pageFlipper.showPrevious();
			currentPageIndex = pageFlipper.getDisplayedChild();
			if (currentPageIndex == 0) {
				addButton.setVisibility(View.GONE);
			} else {
				addButton.setVisibility(View.VISIBLE);
			}
			if(currentPageIndex==0){
				moreButton
				.setBackgroundResource(R.drawable.currentpage_first);
				backgroundTopImage
				.setBackgroundResource(R.drawable.gotoback);
			}else{
				moreButton
				.setBackgroundResource(R.drawable.currentpage);
				backgroundTopImage
				.setBackgroundResource(R.drawable.seventyvee);
			}
		
			hideRemoveIcons();
			isLongPressed = false;
			isRemoveMode = false;
		}
	}

	public void showExitDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(dialogContext);
		builder.setTitle(R.string.dialog_title_warning);
		builder.setIcon(R.drawable.notice);
		builder.setMessage(R.string.dialog_msg_back);
		builder.setPositiveButton(R.string.dialog_button_ok,
				new FinishClickListener(this));

		// A null listener makes Cancel only dismiss the dialog; OK goes to FinishClickListener.
		builder.setNegativeButton(R.string.Cancel, null);
		exitDialog = builder.create();
		exitDialog.show();

	}

	/**
	 * Registers both receivers and wires the view listeners before starting the data load. The
	 * flipper pages are built later, in onResume.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.easyplay_main);
		MultiDownloadService.start(this);
		dialogContext = this;
		Log.i("MainActivity", "onCreate");
		IntentFilter intentFilter=new IntentFilter(apkDownloadAction);
		registerReceiver(apkDownloadReceiver, intentFilter);
		pageFlipper = (ViewFlipper) this.findViewById(R.id.vfMain);
		pageFlipper.setOnTouchListener(new FlipperTouchListener(this));
		addButton = (ImageView) this.findViewById(R.id.imgAdd);
		addButton.setOnTouchListener(new AddTopListTouchListener(this));
		settingsButton = (ImageView) this.findViewById(R.id.imgSettings);
		settingsButton.setOnTouchListener(new GuessTouchListener(this));
		refreshButton = (ImageView) this.findViewById(R.id.imgRefresh);
		refreshButton.setOnTouchListener(new DownloadManagerTouchListener(this));
		settingsView = (ImageView) this.findViewById(R.id.Settings);
		settingsView.setOnTouchListener(new SettingsButtonTouchListener(this));
		moreButton = (ImageView) this.findViewById(R.id.imgMore);
		moreButton.setOnTouchListener(new HomeSwipeTouchListener(
				this));
		backgroundTopImage =(ImageView) this.findViewById(R.id.back_ground_top);
		backgroundTopImage.setOnTouchListener(new BackButtonTouchListener(
				this));
		mediaReceiver = new MediaMountReceiver(this);
		IntentFilter mediaFilter = new IntentFilter();
		mediaFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
		mediaFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
		mediaFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
		mediaFilter.addAction(Intent.ACTION_MEDIA_SHARED);
		mediaFilter.addAction(Intent.ACTION_MEDIA_EJECT);
		// The media broadcasts carry file: URIs, and a filter without a data scheme would not
		// match them.
		mediaFilter.addDataScheme("file");
		registerReceiver(mediaReceiver, mediaFilter);
		// The initial backgrounds match page 0, the page shown first.
		loadDataAsync();
		moreButton
		.setBackgroundResource(R.drawable.currentpage_first);
		backgroundTopImage
		.setBackgroundResource(R.drawable.gotoback);

	}

	@Override
	public void onDestroy() {
		MultiDownloadService.shutdown(this);
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered; catching it lets super.onDestroy still run.
		try {
			unregisterReceiver(mediaReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			unregisterReceiver(apkDownloadReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// Needs more than 100 px of horizontal travel. For example, a start x of 400 and an end x
		// of 250 gives 150, a left swipe that shows the next page.
		if (e1 != null && e2 != null) {
		if (e1.getX() - e2.getX() > 100) {
			showNextPage();
			return true;

		} else if (e1.getX() - e2.getX() < -100) {
			showPreviousPage();
			return true;
		}
		}
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens the exit dialog and is consumed, so the activity does not finish directly.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			showExitDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public void onPause() {
		Log.i("MainActivity", "MainActivity onPause");
		// dbHelper stays null until the next onResume, so database work between the two calls has
		// no adapter.
		if (dbHelper != null) {

			dbHelper.close();
			dbHelper = null;
		}
		isResumed = false;
		super.onPause();
	}

	@Override
	public void onResume() {

		Log.i("MainActivity", "MainActivity onResume");
		// A new adapter is opened on every resume before generateTopList runs, because the rebuild
		// queries it.
		dbHelper = new DatabaseAdapter(this);
		dbHelper.open();
		isResumed = true;
		clearRemoveMode();
		generateTopList();
		super.onResume();
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public void onStart() {
		Log.e("MainActivity", "onStart");
		super.onStart();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// gestureDetector is created in generateTopList, which first runs from onResume, so it is
		// null before the activity has resumed once.
		return gestureDetector.onTouchEvent(event);
	}

}
