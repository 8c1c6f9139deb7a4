/*
 * Shows a list screen that, on creation, checks the network, shows a spinner dialog and starts a
 * GuessLoadThread built with this activity. The Handler made in the constructor is also built with
 * this activity. If the network check fails, only a retry toast appears, and no dialog or thread
 * is started. While the screen is visible, a GuessDownloadListener is set as the
 * MultiDownloadService user callback, and it is cleared again on pause.
 */
package com.privaria.easyGame.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.renrivio.easyplay.model.Application;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;
import com.privaria.easyGame.service.MultiDownloadService;
import com.privaria.easyGame.utils.NetworkUtils;

import java.util.List;

public class GuessListActivity extends Activity{
	List<Application> guessList = null;
	private String categoryName = null;
	private ProgressDialog loadingDialog = null;
	private final int firstValue = 1;
	private final int secondValue = 2;
	ListView listView = null;
	
	private Button backButton = null;
	
	GuessListAdapter adapter = null;
	Handler handler = null;
	private static String sPendingPackage = null;
	
	public GuessListActivity() {
		this.handler = new GuessHandler(this);
	}
	
	//判断某个程序是否已安装
	boolean isInstalled(String packageName) {	
		// Returns true when the package manager knows the package; a NameNotFoundException leaves
		// packageInfo null, so the result is false.
		Log.i("vee_judgeInstalled", "packagename " + packageName);
		PackageInfo packageInfo = null;
		try {
			packageInfo = this.getPackageManager().getPackageInfo(packageName,0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return packageInfo != null; 
	}
	
	//启动运行对话框，开始加载数据
	private void startLoading(){
		if (!NetworkUtils.isNetworkAvailable(this.getApplicationContext())) {
			Toast.makeText(getApplication(), R.string.query_retry,
					Toast.LENGTH_LONG).show();
			return;
		}
		showLoadingDialog();
		new GuessLoadThread(this).start();
	}

	private void showLoadingDialog() {
		loadingDialog = this.createProgressDialog();
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		loadingDialog.setMessage(getResources().getString(R.string.loading_wait));
		loadingDialog.setIndeterminate(false);
		loadingDialog.setCancelable(true);
		loadingDialog.show();
	}
	
	final void dismissLoadingDialog() {
		// The null check is needed because loadingDialog is only created when the network check in
		// startLoading passes.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}
	
	public ProgressDialog createProgressDialog() {
		ProgressDialog progressDialog = new ProgressDialog(this);
		return progressDialog;
	}

	public void onContextReady(Context cxt) {
		// no list: the rank lists' no-result dialog, on this screen when it has no parent
		new AlertDialog.Builder(cxt != null ? cxt : this).setTitle(R.string.hint)
				.setMessage(R.string.query_retry).setPositiveButton(R.string.ok, null).show();
	}

	/**	 * The activity is starting.	 */
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);		
        setContentView(R.layout.guess_like_colume);
        
        backButton = (Button) this.findViewById(R.id.back_ground_top_back);
        backButton.setOnClickListener(new CloseClickListener(this));
        Log.v("GuessListActivity","onCreate");      
		listView = (ListView)findViewById(R.id.list);
		listView.setOnItemClickListener(new ItemClickListener(this));
		startLoading();		
	}

	protected void onDestroy() {
		super.onDestroy();
	}

	public void onPause() {
		Log.i("GuessListActivity", "MainActivity onPause");
		// Cleared here so the service holds no listener for a screen that is not visible; onResume
		// sets a fresh one each time the screen returns.
		MultiDownloadService.setUserCallback(null);
		super.onPause();
	}

	protected void onResume() {
		// listen to download progress while visible and refresh the list
		MultiDownloadService.setUserCallback(new GuessDownloadListener(this));
		// The adapter is null until it is assigned, and then the refresh is skipped; otherwise the
		// rows are redrawn to show download progress that changed while the screen was paused.
		if (adapter != null)
			adapter.notifyDataSetChanged();
		super.onResume();
	}

}
