/*
 * Handles storage broadcasts registered by MusicService. Any action other than media-mounted stops
 * playback, stops the service and finishes every registered activity, and then the process exits.
 */
package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.utils.MyApplication;

/**
 * Stops music playback and exits the app on any
 * received action other than a media mount
 */
class StopOnUnmountReceiver extends BroadcastReceiver {

    final MusicService service;

    StopOnUnmountReceiver(MusicService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(service.tag, "Service action is " + intent.getAction());
        // Order matters here. Music stops and the service stops before exitApp, because exitApp
        // ends the process with System.exit and nothing after that call runs.
        if (!intent.getAction().equals(Intent.ACTION_MEDIA_MOUNTED)) { // 如果读卡失败，ACTION_MEDIA_MOUNTED这个动作
            MusicService.stopMusic(service.getApplicationContext());
            service.stopSelf();
            MyApplication.getInstance().exitApp();// 退出所有activity
        }
    }
}
