/*
 * Shows a ranked game list and opens the detail screen for a tapped game. When the network is
 * available, onCreate styles the list, shows a spinner dialog and starts GameListLoader, after
 * capturing the game type and type id from overridable hooks. While the activity is resumed, a
 * RankHotGamesDownloadListener is registered with MultiDownloadService and the adapter is
 * refreshed. Pause and destroy set that callback back to null. Subclasses supply the type hooks,
 * back handling and the host for the dialog.
 */
package com.privaria.easyGame.activity;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.renrivio.easyplay.model.Application;
import com.renrivio.easyplay.model.Picture;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;
import com.privaria.easyGame.service.MultiDownloadService;
import com.privaria.easyGame.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class  RankHotGamesActivity extends ListActivity{
	/**
	 * Raw list of Application objects; onListItemClick indexes it by list position.
	 */
	List gameList = null;
    String currentGameType = null;
    int typeId = -1;

	private static final String TAG = "RankHotGamesActivity";
	private ProgressDialog loadingDialog = null;
	ListView listView = null;
	RankHotGamesAdapter gameAdapter = null;
	
	Handler handler = new ListMessageHandler(this);
	
	public RankHotGamesActivity(){
		super();
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		listView = getListView();
		listView.setSelector(R.drawable.listitem_bg);
		// A cache color hint of 0 stops the list from painting a solid color behind its items
		// while scrolling.
		listView.setCacheColorHint(0);
		listView.setDivider(null);
		loadGames();
	}
	
	@Override
	protected void onDestroy() {
		MultiDownloadService.setUserCallback(null);
	    super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press event is taken. It calls the onBackToParent hook, which is
		// empty here, and returns true so that the default back handling does not run.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			onBackToParent(getParent());
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		Intent intent = new Intent();
		intent.setClass(this, GameDetailActivity.class);
		Bundle bundle = new Bundle();
		
		Application app = (Application) gameList.get(position);
			
		// The id is narrowed to an int and then stored as a long under appID.
		bundle.putLong("appID", app.getId().intValue());
		bundle.putString("appName", app.getAppName());
		bundle.putString("packageName", app.getPackageName());
		bundle.putString("downloadUrl", app.getDownloadUrl());
		bundle.putString("imageName",app.getPic());
		bundle.putString("packagesize", app.getSize());
		// The APK name is the picture name with its last extension replaced; for example, game.png
		// gives game.apk.
		int dot = app.getPic().lastIndexOf(".");
		String baseName = app.getPic().substring(0, dot);
		String packageAPKname = baseName+".apk";
		bundle.putString("packageAPKname", packageAPKname);
		bundle.putString("gameintroduce", app.getComment());
		List<Picture> pics = app.getPics();
		// Both branches store pics and imageIcoUri and start GameDetailActivity. Here pics is the
		// list of picture names, or null when the app has no pictures.
		if(!(pics==null)){
			ArrayList<String> picname = new ArrayList<String>();
			for(int ii = 0 ; ii<pics.size(); ii++){
				picname.add(pics.get(ii).getName());
			}
			bundle.putStringArrayList("pics",picname);
			bundle.putString("imageIcoUri", AppUtils.picBaseUrl + app.getPic());
		intent.putExtras(bundle);
		startActivity(intent);
		}else{
			Log.e("mira","some pic's value is null");
			bundle.putStringArrayList("pics",null);
			bundle.putString("imageIcoUri", AppUtils.picBaseUrl + app.getPic());
			intent.putExtras(bundle);
			startActivity(intent);
		}
		
	}
	
	@Override
	public void onPause() {
		Log.i(TAG, "MainActivity onPause");
		MultiDownloadService.setUserCallback(null);
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		// Registered on each resume and set to null in onPause and onDestroy. notifyDataSetChanged
		// then redraws rows whose download state may have changed while the activity was away.
		MultiDownloadService.setUserCallback(new RankHotGamesDownloadListener(this));
		if (gameAdapter != null){
			gameAdapter.notifyDataSetChanged();
		}
		super.onResume();
	}
	
	@Override
	public void setSelection(int position) {
		super.setSelection(position);
		Log.d(TAG, "RankGamesAct selection");
	}
	
	private void loadGames() {
		// Without a network, only a toast is shown; no dialog appears and no loader starts.
		if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
			Toast.makeText(getApplication(), R.string.query_retry, Toast.LENGTH_LONG).show();
		} else {
			showLoadingDialog();
			// The hook values are read here, before the loader thread starts, so subclasses must
			// have them ready by the time onCreate reaches this point.
			currentGameType = getGameType();
			typeId = getTypeId();

			new GameListLoader(RankHotGamesActivity.this).start();
		}
	}

    private void showLoadingDialog() {
        // The dialog comes from createProgressDialog, which by default builds it on the parent
        // activity.
        loadingDialog = createProgressDialog();
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loadingDialog.setMessage(getResources().getString(R.string.loading_wait));
        loadingDialog.setIndeterminate(false);
        loadingDialog.setCancelable(true);
        loadingDialog.show();
    }
    
    /**
     * Does nothing if loadGames never showed a dialog, for example when the network was
     * unavailable.
     */
    final void dismissLoadingDialog() {
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    // shown on the tab host, like the loading dialog
    public void showNoResultDialog(Context ctx) {
        // The context passed in decides which window the dialog appears over.
        new AlertDialog.Builder(ctx).setTitle(R.string.hint).setMessage(R.string.query_retry)
                .setPositiveButton(R.string.ok, null).show();
    }
    
	// override these methods in subclass
    public String getGameType(){return null;}
    public void onBackToParent(Context ctx){}
    public int getTypeId(){return -1;}
    public void onAfterBackToParent(Context ctx){}	
    
    /**
     * Uses getParent() as the dialog's context; subclasses can return a dialog built on another
     * host.
     */
    public ProgressDialog createProgressDialog() {
        ProgressDialog dialog = new ProgressDialog(this.getParent());
        return dialog;
    }
  
    private final int hotTypeCode = 1;
    private final int updateTypeCode = 2;

    // lets the separate listener and adapter classes reach the private check
    static boolean isAppInstalled(RankHotGamesActivity activity, String pckgName) {
        // Static entry point that delegates to the private instance check.
        return activity.isAppInstalled(pckgName);
    }

    private boolean isAppInstalled(String pckgName){
    	Log.i(TAG,"packagename "+pckgName);
        PackageManager pm = getPackageManager();
        PackageInfo pinfo = null;
        try {
             // An unknown package throws NameNotFoundException. The exception is printed and pinfo
             // stays null, so the result is false.
             pinfo = pm.getPackageInfo(pckgName, 0);
        } catch (PackageManager.NameNotFoundException e) {                         
            e.printStackTrace();            
        }
        if(pinfo !=null )
            return true;
        else 
            return false;
    }
}
