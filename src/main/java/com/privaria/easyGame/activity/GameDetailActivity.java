package com.privaria.easyGame.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;
import com.privaria.easyGame.database.DownloadInfo;
import com.privaria.easyGame.service.MultiDownloadService;
import com.privaria.easyGame.utils.GalleryExt;
import com.privaria.easyGame.utils.IndicatorBarView;

import java.util.ArrayList;

/**
 * Detail of one app: name, size, introduction, icon, screenshots and one download button. The
 * launchers put the same extras; packageAPKname is the key into MultiDownloadService.
 */
public class GameDetailActivity extends Activity {
	static final String TAG = "GameDetailActivity";

	GameInfo gameInfo = null;
	GalleryExt detailGallery = null;
	ProgressBar progressView = null;
	private Button downloadButton = null;
	private IndicatorBarView indicatorBar = null;

	/**
	 * Only NameNotFoundException means not installed; other exceptions propagate.
	 */
	static boolean isAppInstalled(GameDetailActivity activity, String packageName) {
		try {
			activity.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			Log.i(TAG, "not installed " + packageName);
			return false;
		}
	}

	/**
	 * The bitmap takes the drawable's intrinsic size, e.g. a 48x48 icon gives 48x48 ARGB_8888, 4
	 * bytes per pixel or 9216 bytes. A drawable with no intrinsic size reports -1, and
	 * createBitmap throws IllegalArgumentException.
	 */
	static Bitmap toBitmap(GameDetailActivity activity, Drawable drawable) {
		Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);
		return bitmap;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_detail);

		Intent intent = getIntent();
		// Screenshot names become full URLs; a null "pics" extra leaves the gallery empty.
		ArrayList<String> pics = intent.getStringArrayListExtra("pics");
		ArrayList<String> imageUrls = null;
		if (pics != null) {
			imageUrls = new ArrayList<String>();
			for (String pic : pics) {
				imageUrls.add(AppUtils.picBaseUrl + pic);
			}
		}
		// appID is read as a long and narrowed to int; a missing extra gives 0.
		gameInfo = new GameInfo((int) intent.getLongExtra("appID", 0),
				intent.getStringExtra("appName"), intent.getStringExtra("packageName"),
				intent.getStringExtra("downloadUrl"), intent.getStringExtra("imageName"),
				intent.getStringExtra("packagesize"), intent.getStringExtra("packageAPKname"),
				imageUrls);
		Log.v(TAG, "apkName " + gameInfo.getApkName());

		((Button) findViewById(R.id.back_ground_top_back)).setOnClickListener(new BackClickListener(this));
		((TextView) findViewById(R.id.detail_name)).setText(gameInfo.getName());
		((TextView) findViewById(R.id.detail_size)).setText(gameInfo.getSize() + " M");
		((TextView) findViewById(R.id.detail_introduce)).setText(intent.getStringExtra("gameintroduce"));

		ImageView iconView = (ImageView) findViewById(R.id.detail_icon);
		// Returns the cached drawable, or null while a load runs, in which case DetailIconCallback
		// sets it later.
		Drawable icon = MultiDownloadService.getImageLoader().loadDrawable(iconView,
				intent.getStringExtra("imageIcoUri"), new DetailIconCallback(this));
		if (icon != null) {
			iconView.setImageDrawable(icon);
		}

		indicatorBar = (IndicatorBarView) findViewById(R.id.indicator_bar_view);
		indicatorBar.setActivity(this);
		detailGallery = (GalleryExt) findViewById(R.id.detail_gallery);
		GameDetailAdapter adapter = new GameDetailAdapter(this, this);
		// The indicator gets one step per screenshot before the gallery takes the adapter.
		indicatorBar.setLevel(adapter.getCount());
		detailGallery.setAdapter(adapter);
		detailGallery.setOnItemSelectedListener(new GameItemSelectedListener(this));

		progressView = (ProgressBar) findViewById(R.id.detail_progress);
		downloadButton = (Button) findViewById(R.id.detail_download);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registered after super.onResume and before the refresh, so no event between them is
		// lost.
		MultiDownloadService.setUserCallback(new GameDetailDownloadListener(this));
		refreshView();
	}

	@Override
	protected void onPause() {
		MultiDownloadService.setUserCallback(null);
		super.onPause();
	}

	/**
	 * The indicator follows the gallery's selected position.
	 */
	void showDetailAt(int position) {
		indicatorBar.setFocus(position);
	}

	/**
	 * Shows the button and progress for the current download state: 1 and 2 downloading, 3
	 * paused, 4 finished, anything else free. The listener gets the info read here.
	 */
	void refreshView() {
		DownloadInfo info = MultiDownloadService.getDownloadInfoByName(gameInfo.getApkName());
		// A missing entry becomes state 0 and falls to the default branch, so info is non-null in
		// cases 1 to 4.
		int state = info == null ? 0 : info.state;
		switch (state) {
		case 1:
		case 2:
			progressView.setVisibility(View.VISIBLE);
			progressView.setProgress(info.progress);
			downloadButton.setBackgroundResource(R.drawable.downloading);
			downloadButton.setText(R.string.down_ing);
			break;
		case 3:
			progressView.setVisibility(View.VISIBLE);
			progressView.setProgress(info.progress);
			downloadButton.setBackgroundResource(R.drawable.yixiazai);
			downloadButton.setText(R.string.down_continue);
			break;
		case 4:
			progressView.setVisibility(View.GONE);
			// For a finished download the button depends on whether the package is installed right
			// now.
			if (isAppInstalled(this, info.packageName)) {
				downloadButton.setBackgroundResource(R.drawable.yianzhuang);
				downloadButton.setText(R.string.down_install);
			} else {
				downloadButton.setBackgroundResource(R.drawable.yixiazai);
				downloadButton.setText(R.string.down_done);
			}
			break;
		default:
			progressView.setVisibility(View.GONE);
			downloadButton.setBackgroundResource(R.drawable.game_down);
			downloadButton.setText(R.string.down_free);
			break;
		}
		// Rebuilt on every refresh with the info read above, so a click acts on the state from the
		// last refresh.
		downloadButton.setOnClickListener(new GameDetailDownloadClickListener(this, info));
	}
}
