/*
 * Touch handler for the local song list's back button: on release it closes LocalSongsActivity
 * with the push-right transition.
 */
package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.view.MotionEvent;
import android.view.View;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;

/**
 * 本地歌曲列表返回按钮触摸事件侦听器
 */
class LocalSongsBackTouchListener implements View.OnTouchListener {
    final LocalSongsActivity activity;

    LocalSongsBackTouchListener(final LocalSongsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
       if (event.getAction() == MotionEvent.ACTION_DOWN) {
          v.setBackgroundResource(R.drawable.list_left);
       }else if (event.getAction() == MotionEvent.ACTION_UP) {
          v.setBackgroundResource(R.drawable.list_left);
          activity.finish();
          // Called right after finish() so this pair replaces the default exit animation.
          activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
       }
       // Returning true consumes every event, including moves and cancels, so the view's own click
       // handling never runs.
       return true;
    }
}
