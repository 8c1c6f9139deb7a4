/*
 * Shows installed games as icon pages in a ViewFlipper, sixteen icons to a page, with a page
 * indicator bar. onCreate wires the views, starts a LoadAppsTask, registers for package add,
 * remove, replace and change broadcasts, and shows a scanning dialog. scanInstalledGames collects
 * the games, and loadGames turns each entry into a map of icon, name and package before
 * generateTopList rebuilds every page. gameItems, the static pageViews array and currentPageLayout
 * are shared by generateTopList and addGameToPage, so icons must be added in index order.
 */
package com.privaria.easyGame.activity;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.renrivio.easyplay.EasyPlayService;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;
import com.privaria.easyGame.database.DatabaseAdapter;
import com.privaria.easyGame.utils.IndicatorBarView;
import com.privaria.easyGame.utils.MyApplication;
import com.privaria.easyGame.utils.VideoInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyGameActivity extends BaseActivity {
	private static ProgressDialog sharedDialog = null;
	private IndicatorBarView indicatorBar;
	public static int iconCount = 0;
	ViewFlipper pageFlipper;
	private RelativeLayout currentPageLayout;

	ArrayList<HashMap<String, Object>> gameItems = new ArrayList<HashMap<String, Object>>();
	/**
	 * Indexed by the game's position in gameItems; addGameToPage fills a slot, and
	 * showDeleteButtons reads up to 100 of them.
	 */
	public static View[] pageViews = new View[100];

	public List gameInfos = null;

	private PackageChangeReceiver packageReceiver = null;

	/**
	 * Index of the displayed flipper child; generateTopList restores it after a rebuild, and the
	 * page-change methods update it.
	 */
	private int currentPageIndex = 0;

	boolean isEnabled = true;

	private boolean loadingFlag = false;
	boolean checkedFlag = false;
	int lastOffset = 0;

	private Button backButton = null;

	Handler pageHandler = null;
	private Handler topListHandler = null;
	private Handler refreshHandler = null;

	Runnable pendingTask = null;

	boolean isDirty = false;

	boolean editMode = false;
	/**
	 * The what value sent to scanMessageHandler when a scan stops because scanCancelled is set.
	 */
	static int messageScanDone = 1;
	private ProgressDialog scanDialog;
	boolean scanCancelled = false;
	boolean scanning = false;

	private Handler scanMessageHandler = new ExitHandler(this);

	private void launchApp(String strPackageName) {
		PackageInfo packageinfo = null;
		try {

			// Looks up the package, then asks for its ACTION_MAIN activities and starts the first
			// one as an explicit component. If none match, nothing is started, and an unknown
			// package is only logged.
			packageinfo = this.getPackageManager().getPackageInfo(
					strPackageName, 0);
			// queryIntentActivities会列出所有匹配跟Category(这里是MAIN)相关联且启动的activity集合，一般情况下只有一个。如果无匹配的，返回空的集合。
			// 这个方法最大的好处就是省去了启动该activity所要传递的参数的麻烦

			Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
			resolveIntent.setPackage(packageinfo.packageName); // 该intent跟包名可以唯一确定是哪个程序
			List<ResolveInfo> reslveinfoList = this.getPackageManager()
					.queryIntentActivities(resolveIntent, 0);

			// 由于queryIntentActivities返回的是一个集合，所以要取出里面的元素的话，要使用其自带的遍历器。
			ResolveInfo resolveinfo = reslveinfoList.isEmpty() ? null : reslveinfoList.iterator().next();
			if (resolveinfo != null) {
				// packagename = 参数packname
				String packageName = resolveinfo.activityInfo.packageName;
				// 这个就是我们要找的该APP的LAUNCHER的Activity[组织形式：packagename.mainActivityname]
				String className = resolveinfo.activityInfo.name;
				// LAUNCHER Intent
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.setComponent(new ComponentName(packageName, className));
				// 启动这个launcherActivity吧~
				this.startActivity(intent);
			}

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

	}

	void loadGames(List games) {
		// Appends to gameItems rather than replacing it, then rebuilds all pages. A package whose
		// icon can't be loaded gets no ItemImage entry, and its icon then has no background
		// drawable.
		this.gameInfos = games;
		dismissScanDialog();
		for (VideoInfo game : (List<VideoInfo>) this.gameInfos) {
			String packageName = game.getUrl();
			String strName = game.getName();
			Log.i("MyGameActvity","strName is "+strName);
			HashMap map = new HashMap();
			try {
				map.put("ItemImage",
						this.getPackageManager().getApplicationIcon(packageName));
			} catch (PackageManager.NameNotFoundException e) {
				Log.d("veeSetGameIcon", e.getMessage());
			}
			
			map.put("gameName", strName);
			map.put("packageName", packageName);
			gameItems.add(map);
		}
		generateTopList();
	}

	private void showScanDialog() {
		this.scanDialog = new ProgressDialog(this);

		this.scanDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		this.scanDialog.setMessage(this.getResources().getString(
				R.string.mygame_scanning));

		this.scanDialog.setIndeterminate(false);
		this.scanDialog.setCancelable(true);

		this.scanDialog.show();
	}

	void dismissScanDialog() {
		if (this.scanDialog != null) {
			this.scanDialog.dismiss();
		}
	}

	private void refreshIndicator() {
		// Sets the number of dots to the page count and highlights the displayed page.
		indicatorBar.setLevel(pageFlipper.getChildCount());
		indicatorBar.setFocus(pageFlipper.getDisplayedChild());
	}

	final void generateTopList() {
		// Rebuilds every page from gameItems: the flipper is emptied, icons are added in order,
		// and the last open page is added after the loop, so even an empty list yields one empty
		// page. Animations are cleared so that restoring currentPageIndex does not animate. This
		// method also creates topListHandler, which removeIconAt needs, so it must run before any
		// icon is removed.
		Log.e("MyGameActvity","generateTopList");
		this.pageHandler = new Handler();
		this.pendingTask = new GenerateTopListRunnable(this);

		this.topListHandler = new IconAnimationHandler(this);

		this.pageFlipper.removeAllViews();

		this.currentPageLayout = new RelativeLayout(this);
		this.currentPageLayout.removeAllViews();
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		this.currentPageLayout.setLayoutParams(lp);

		for (int i = 0; i < gameItems.size(); i++) {
			addGameToPage((String) ((HashMap) this.gameItems.get(i))
					.get("gameName"), (String) ((HashMap) this.gameItems.get(i))
					.get("packageName"), i);
		}

		iconCount = gameItems.size();
		this.pageFlipper.addView(this.currentPageLayout);
		this.pageFlipper.setInAnimation(null);
		this.pageFlipper.setOutAnimation(null);
		Log.i("MyGameActvity","mCurrentFliperPage is "+this.currentPageIndex);
		pageFlipper.setDisplayedChild(this.currentPageIndex);
		refreshIndicator();
	}

	private void registerPackageReceiver() {
		// The package data scheme is needed for these package broadcasts to match; the receiver is
		// unregistered in onDestroy.
		IntentFilter iFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
		iFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		iFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
		iFilter.addAction(Intent.ACTION_PACKAGE_CHANGED);
		iFilter.addDataScheme("package");
		this.packageReceiver = new PackageChangeReceiver(this);
		registerReceiver(this.packageReceiver, iFilter);
	}

	public void dismissDialog() {
		if ((sharedDialog != null) && (sharedDialog.isShowing()))
			sharedDialog.dismiss();
	}

	public void vibrate(int millis) {
		Vibrator myVibrator = (Vibrator) getSystemService("vibrator");
		myVibrator.vibrate(millis);
	}

	protected void uninstallApp(int position, String packageName) {
		// Starts the system delete action for the package URI; the app is removed only if the user
		// confirms there.
		Uri packageUri = Uri.parse("package:" + packageName);
		Intent uninstallIntent = new Intent("android.intent.action.DELETE",
				packageUri);
		startActivity(uninstallIntent);
	}

	public void addGameToPage(String gameName, String packageName, int number) {
		// Inflates an icon view into pageViews[number] and places it on currentPageLayout; number
		// is also the index used to read this item's ItemImage and name from gameItems.
		Log.e("MyGameActvity","addListtoMainPage ");
		pageViews[number] = View.inflate(this, R.layout.mygame_view_item, null);

		ImageView backgroundBk = (ImageView) pageViews[number]
				.findViewById(R.id.back_ground_bk);
		backgroundBk.setBackgroundDrawable((Drawable) ((HashMap) this.gameItems
				.get(number)).get("ItemImage"));
		ImageView ivLongpress = (ImageView) pageViews[number]
				.findViewById(R.id.back_ground_longpress);
		ImageView delete = (ImageView) pageViews[number]
				.findViewById(R.id.back_ground_delete);
		TextView tvName = (TextView) pageViews[number]
				.findViewById(R.id.game_name);
		tvName.setText((String) ((HashMap) this.gameItems.get(number))
				.get("gameName"));
		tvName.setSelected(true);
		// Overlays follow editMode at build time, so a rebuild after leaving edit mode hides them.
		if (this.editMode) {
			ivLongpress.setVisibility(View.VISIBLE);
			delete.setVisibility(View.VISIBLE);
		} else {
			ivLongpress.setVisibility(View.GONE);
			delete.setVisibility(View.GONE);
		}

		backgroundBk.setOnTouchListener(new GameIconTouchListener(this, number,
				backgroundBk));

		backgroundBk.setOnLongClickListener(new LongClickListener(this));

		// every 16 icons start a new page
		if ((number != 0) && (number % 16 == 0)) {
			// Closes the full page before starting a new one. With 20 games, icons 0 to 15 go on
			// page 0; at number 16 that page is added to the flipper, and icons 16 to 19 land on a
			// fresh layout.
			this.pageFlipper.addView(this.currentPageLayout);
			currentPageLayout = new RelativeLayout(this);
			currentPageLayout.removeAllViews();
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			currentPageLayout.setLayoutParams(lp);
		}
		// A fixed pixel grid of 4 columns by 4 rows: x = column*111+20 and y = row*138+90. For
		// number 21, column 21%4=1 gives x 131, and row (21%16)/4=1 gives y 228.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(103, 130);
		lp.setMargins(number % 4 * 111 + 20,
				(number % 16) / 4 * 138 + 90,
				0, 0);
		this.currentPageLayout.addView(pageViews[number], lp);
	}

	public void initViews() {
		indicatorBar = (IndicatorBarView) findViewById(R.id.indicator_bar_view);
		indicatorBar.setActivity(this);

		this.pageFlipper = ((ViewFlipper) findViewById(R.id.vfMain));
		this.pageFlipper.setOnTouchListener(new MyGameFlipperTouchListener(this));
	}

	protected void removeIconAt(int index) {
		// Sends what 0 with the index in arg1 to topListHandler, then posts MyGameRefreshRunnable
		// 510 ms later on a new Handler bound to the calling thread.
		Message message = new Message();
		message.arg1 = index;
		message.what = 0;
		this.topListHandler.sendMessage(message);
		Handler handler = new Handler();
		Runnable task = new MyGameRefreshRunnable(this);
		handler.postDelayed(task, 510L);
	}

	public void updateIndicatorPosition() {
		this.indicatorBar.setFocus(this.currentPageIndex);
	}

	public void showNextPage() {
		this.pageFlipper.setInAnimation(AnimationUtils.loadAnimation(this,
				R.anim.push_left_in));
		this.pageFlipper.setOutAnimation(AnimationUtils.loadAnimation(this,
				R.anim.push_left_out));
		this.pageFlipper.showNext();
		// The flipper chooses the next child and wraps past the last page, so currentPageIndex is
		// read back from it to keep the indicator in step.
		this.currentPageIndex = this.pageFlipper.getDisplayedChild();
		updateIndicatorPosition();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// In edit mode, the first press of any key, not only back, leaves edit mode and rebuilds
		// the pages with the overlays hidden; the key is consumed.
		if ((event.getRepeatCount() == 0) && (event.getAction() == KeyEvent.ACTION_DOWN)
				&& (this.editMode)) {
			exitEditMode();
			generateTopList();
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	public void showPreviousPage() {
		this.pageFlipper.setInAnimation(AnimationUtils.loadAnimation(this,
				R.anim.push_right_in));
		this.pageFlipper.setOutAnimation(AnimationUtils.loadAnimation(this,
				R.anim.push_right_out));
		this.pageFlipper.showPrevious();
		this.currentPageIndex = this.pageFlipper.getDisplayedChild();
		updateIndicatorPosition();
	}

	public void showDeleteButtons() {
		// editMode is not set here; addGameToPage hides these overlays on any rebuild while
		// editMode is false.
		vibrate(50);
		for (int k = 0; (k < this.gameItems.size()) && (k < 100); k++) {
			ImageView ivLongpress = (ImageView) pageViews[k]
					.findViewById(R.id.back_ground_longpress);
			ImageView delete = (ImageView) pageViews[k]
					.findViewById(R.id.back_ground_delete);
			ivLongpress.setVisibility(View.VISIBLE);
			delete.setVisibility(View.VISIBLE);
		}
	}

	public void exitEditMode() {
		this.editMode = false;
	}

	public List scanInstalledGames() {
		// Walks the installed packages, skipping system apps, and returns VideoInfo entries with
		// the app label as name and the package name as URL. A package already marked as
		// downloaded in the database is added directly. Otherwise, a stored name ending in NO
		// skips the package; any other package is checked with EasyPlayService.isAppInclude, and
		// the outcome is recorded with insertGameDownload, using either the label or NO.
		List result = new ArrayList();
		PackageManager pm = getPackageManager();
		this.scanning = true;

		// 获取已安装的应用程序列表//
		List installedPackages = pm.getInstalledPackages(0);
		synchronized (AppUtils.lock) {
			for (int i = 0; i < installedPackages.size(); i++) {
				PackageInfo pi = (PackageInfo) installedPackages.get(i);
				if (!this.scanCancelled) {
					// skip system applications
					if ((pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
						// A new database connection is opened for each package and closed on every
						// branch below.
						DatabaseAdapter db = new DatabaseAdapter(this);
						db.open();
						boolean bis = db.isGameDownloaded(pi.packageName);
						Log.e("mygame", "bis =" + bis);
						if (!bis) {
							// The null check runs before endsWith, so a package with no stored
							// name goes on to the service check.
							if ((db.getGameName(pi.packageName) == null)
									|| ((db.getGameName(pi.packageName) != null) && (!db
											.getGameName(pi.packageName).endsWith("NO")))) {
								try {
									EasyPlayService easyPlayService = EasyPlayService.getEasyPlayService();
									String strGameName = pm.getApplicationLabel(pi.applicationInfo)
										.toString();
									String strPackageName = pi.packageName;
									if (easyPlayService.isAppInclude(pi.packageName)) {
										VideoInfo gameInfo = new VideoInfo();
										gameInfo.setName(strGameName);
										gameInfo.setUrl(strPackageName);
										Log.v("MyGameActvity","strGameName ="+ strGameName);
										Log.v("MyGameActvity","strPackageName ="+ strPackageName);
										result.add(gameInfo);
										db.insertGameDownload(strGameName,strPackageName);
									} else {
										db.insertGameDownload("NO", strPackageName);
									}
								} catch (Exception e) {
									e.printStackTrace();
									Log.e("MyGameActvity", "error = "+ e.toString());
								} finally {
									Log.d("MyGameActvity", "finally");
									db.close();
								}
							} else {
								db.close();
							}
						} else {
							VideoInfo gameInfo = new VideoInfo();
							String strGameName = pm.getApplicationLabel(
									pi.applicationInfo).toString();
							String strPackageName = pi.packageName;
							gameInfo.setName(strGameName);
							gameInfo.setUrl(strPackageName);
							Log.v("MyGameActvity","strGameName ="+ strGameName);
							Log.v("MyGameActvity","strPackageName ="+ strPackageName);
							result.add(gameInfo);
							db.close();
						}
					}
				} else {
					// Cancellation stops the loop, notifies scanMessageHandler with
					// messageScanDone, and returns the games found so far.
					Message message = new Message();
					message.what = messageScanDone;
					Log.d("MyGameActvity",String.valueOf(message.what));
					this.scanMessageHandler.sendMessage(message);
					break;
				}
			}
		}

		// Cleared only after the lock is released, so scanning stays true for the whole walk.
		this.scanning = false;

		return result;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.mygame);
		MyApplication.getInstance().addActivity(this);

		this.backButton = (Button) this.findViewById(R.id.back_ground_top_back);
		this.backButton.setOnClickListener(new ExitClickListener(this));

		initViews();
		// The scan dialog is shown after the task starts; loadGames dismisses it.
		new LoadAppsTask(this).execute(new String[0]);
		registerPackageReceiver();
		showScanDialog();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerPackageReceiver in onCreate.
		unregisterReceiver(this.packageReceiver);
	}

	public void onStart() {
		Log.e("MyGameActvity","onStart");
		// Builds pages from whatever gameItems holds; before any load, that is one empty page.
		generateTopList();
		refreshIndicator();
		super.onStart();
	}
}
