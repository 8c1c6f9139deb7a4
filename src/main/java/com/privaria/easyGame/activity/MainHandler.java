/*
 * Runs when a load reports back. It always hides the loading dialog and runs the first-run check,
 * then rebuilds the top list, with isLoadFailed set true for any code other than 1.
 */
package com.privaria.easyGame.activity;

import android.os.Handler;
import android.os.Message;

class MainHandler extends Handler{
	final MainActivity activity;
	
	MainHandler(MainActivity mainActivity){
		activity = mainActivity;
	}

    @Override
    public void handleMessage(Message msg) {
		activity.dismissLoadingDialog();
		activity.checkFirstRun();
        switch (msg.what) {
        case 1:
            activity.isLoadFailed = false;
    		activity.generateTopList();
            break;
        default:
            activity.isLoadFailed = true;
    		activity.generateTopList();
            break;
        }
    }

}
