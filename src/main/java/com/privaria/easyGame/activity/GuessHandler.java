/*
 * Handles the outcome of loading the guess list.
 */
package com.privaria.easyGame.activity;

import android.os.Handler;
import android.os.Message;

class GuessHandler extends Handler {
	
	final GuessListActivity activity;

	GuessHandler(GuessListActivity base) {
		activity = base;
	}
	
	public void handleMessage(Message msg) { 
		// The loading dialog is dismissed for every message. A what value of 1 installs a new
		// adapter; any other value calls onContextReady with the parent activity.
		activity.dismissLoadingDialog();
	    if (msg.what == 1) {
	        activity.adapter = new GuessListAdapter(activity, activity);
	        activity.listView.setAdapter(activity.adapter);
	    } else {
	        activity.onContextReady(activity.getParent());
	    }
	}  
	  
}
