/*
 * Handles the detail screen's download button. If external storage is mounted, it records the game
 * and then either acts on the existing download record's state or starts a new download from the
 * activity's game info. Without storage it only shows a toast. The button background is changed
 * before any check.
 */
package com.privaria.easyGame.activity;

import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;
import com.privaria.easyGame.database.DownloadInfo;
import com.privaria.easyGame.service.MultiDownloadService;

class GameDetailDownloadClickListener implements View.OnClickListener{
	final GameDetailActivity activity;
	private DownloadInfo info;
	
	public GameDetailDownloadClickListener (GameDetailActivity base, DownloadInfo newinfo) {
		activity = base;
		info = newinfo;
	}
	
    public void onClick(View v) {
	    v.setBackgroundResource(R.drawable.yixiazai);
	     Button btdown = (Button) v;
	     Log.e(GameDetailActivity.TAG, "btdown");
	     boolean sdCardExist = Environment.getExternalStorageState().equals(
	          android.os.Environment.MEDIA_MOUNTED);
	     if (sdCardExist) {
	    	 // A failure to record the game is logged and does not stop the download action that
	    	 // follows.
	    	 try {
		    	AppUtils.saveGameIfAbsent(activity.gameInfo.getName(), activity.gameInfo.getPackageName(), activity);
	    	 }catch (Exception e){
	    		 Log.e(GameDetailActivity.TAG, "exception = "+e.toString());
	    	 }
	    	 if(info!=null){
	    		 Log.e("DownloadBtnOnClickListener", "mInfo.state ="+info.state);
				    // States 1 and 2 stop the download. States 3 and 5 start it again, with the
				    // last argument false and true respectively. State 4 installs the file, or
				    // launches the package if it is already installed. Any other state does
				    // nothing.
				    switch(info.state){
				    case 1:
				    case 2:
				    	MultiDownloadService.stopDownload(info.fileName);
				        break;
				    case 3:
				    	MultiDownloadService.startDownload(info.id, info.fileName, info.downloadUrl,
								info.title, info.iconUrl, info.size, info.packageName, false);
				        break;
				    case 4:
				    	if (!GameDetailActivity.isAppInstalled(activity,info.packageName)){
				    		AppUtils.installApk(info.fileName, activity);
				    	}else {
				    		AppUtils.launchApp(info.packageName, activity);
				    	}
				        break;
				    case 5:
				    	MultiDownloadService.startDownload(info.id, info.fileName, info.downloadUrl,
								info.title, info.iconUrl, info.size, info.packageName, true);
				    default:
				    }
			    } else {
				    	// With no record, the icon URL is the picture base URL joined to the
				    	// game's picture name, and the download uses the game info's id, APK name,
				    	// URL and size.
				    	String iconUrl = AppUtils.picBaseUrl + activity.gameInfo.getPic();
				        MultiDownloadService.startDownload(activity.gameInfo.getId(), activity.gameInfo.getApkName(), activity.gameInfo.getDownloadUrl(),
				        		activity.gameInfo.getName(), iconUrl, activity.gameInfo.getSize(), activity.gameInfo.getPackageName(),true);
			    }
		    } else {
			     Toast.makeText(activity.getApplicationContext(),
			       R.string.no_sdcard, Toast.LENGTH_LONG).show();
		    }
	    
    }

}
