/*
 * Reports whether the device has an active, available network, using ConnectivityManager and
 * logging the outcome under the veeNetWork tag.
 */
package com.privaria.easyGame.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class NetworkUtils {
	/**
	 * 判断Net是否可用
	 * <br>需要在AndroidManifest中增加权限
	 * &lt;uses-permission android:name="android.permission.ACCESS_NETWORK_STATE"/>
	 */
	public static boolean isNetworkAvailable(Context context) {  
	    boolean result = false;  
	      
	    ConnectivityManager connManager = (ConnectivityManager)  
	            context.getSystemService(Context.CONNECTIVITY_SERVICE);  
	      
	    // getActiveNetworkInfo returns null when no network is active, which the check below
	    // treats as unavailable.
	    NetworkInfo info = connManager.getActiveNetworkInfo();  
	      
	    if(info != null && info.isAvailable()){  
	        result = true;  
	        Log.d("veeNetWork","Net is OK");  
	    }else{  
	        Log.e("veeNetWork","Net is ERROR");  
	    }  
	    return result;  
	}
}
