package com.privaria.easyGame.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;
import android.widget.ListView;

import com.renrivio.easyplay.model.Application;
import com.renrivio.easyplay.model.Recommend;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;
import com.privaria.easyGame.service.MultiDownloadService;
import com.privaria.easyGame.utils.GalleryExt;
import com.privaria.easyGame.utils.IndicatorBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * One column (GameId from the tile): its three ads in a gallery, each opening the recommended app
 * of the same slot, and the column's application list with download buttons.
 */
public class GameColumeActivity extends Activity {
	List<Application> applicationList = new ArrayList<Application>();
	List recommendList = new ArrayList();
	List adUrls = new ArrayList();
	Recommend recommend = null;
	/**
	 * Null when the intent carries no "GameId" extra.
	 */
	Integer columeId = null;

	Handler handler = new GameColumeHandler(this);
	ApplicationListAdapter applicationAdapter = null;
	ListView applicationListView = null;
	GalleryExt imageListView = null;
	private IndicatorBarView indicatorBar = null;
	private ProgressDialog loadingDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_colume);
		columeId = (Integer) getIntent().getSerializableExtra("GameId");
		Log.v("GameColumeActivity", "columeId = " + columeId);

		((Button) findViewById(R.id.back_ground_top_back)).setOnClickListener(new GameColumeCloseListener(this));
		imageListView = (GalleryExt) findViewById(R.id.colume_gallery);
		imageListView.setOnItemSelectedListener(new ItemSelectedListener(this));
		imageListView.setOnItemClickListener(new RecommendItemClickListener(this));
		indicatorBar = (IndicatorBarView) findViewById(R.id.indicator_bar_view);
		indicatorBar.setActivity(this);
		applicationListView = (ListView) findViewById(R.id.colume_list);
		applicationListView.setOnItemClickListener(new ApplicationItemClickListener(this));

		loadingDialog = new ProgressDialog(this);
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		loadingDialog.setMessage(getResources().getString(R.string.loading_wait));
		loadingDialog.setCancelable(true);
		loadingDialog.show();
		// The dialog is shown before loading starts; finishLoading dismisses it, and it is
		// cancelable so the user can close it early.
		new RecommendLoaderThread(this).start();
	}

	@Override
	protected void onResume() {
		// Downloads may have changed while another screen was shown, so the list is redrawn on
		// return.
		MultiDownloadService.setUserCallback(new GameColumeDownloadListener(this));
		if (applicationAdapter != null)
			applicationAdapter.notifyDataSetChanged();
		super.onResume();
	}

	@Override
	protected void onPause() {
		// Cleared when hidden so download events do not touch this screen.
		MultiDownloadService.setUserCallback(null);
		super.onPause();
	}

	// empty slots of the recommend are skipped
	void addApplication(Application application) {
		if (application != null)
			applicationList.add(application);
	}

	/**
	 * Only NameNotFoundException means not installed; other exceptions propagate.
	 */
	boolean checkInstalled(String packageName) {
		try {
			getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			Log.i("GameColumeActivity", "not installed " + packageName);
			return false;
		}
	}

	void finishLoading() {
		loadingDialog.dismiss();
	}

	void showResult() {
		// Adapters are built only after loading, so applicationAdapter stays null until then; the
		// download callbacks check for that.
		imageListView.setAdapter(new ImageListAdapter(this, this));
		// The indicator has one step per ad URL.
		indicatorBar.setLevel(adUrls.size());
		applicationAdapter = new ApplicationListAdapter(this, this);
		applicationListView.setAdapter(applicationAdapter);
	}

	void selectColume(int position) {
		// The indicator follows the gallery's selected position.
		indicatorBar.setFocus(position);
	}
}
