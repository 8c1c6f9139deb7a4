/*
 * Touch handler for the local list's play-all button: it shows the pressed background while held,
 * then on release restores the normal one and calls playSongAt(0).
 */
package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.view.MotionEvent;
import android.view.View;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;

/**
 * 本地歌曲列表“播放全部”按钮触摸事件侦听器
 */
class LocalSongsPlayAllTouchListener implements View.OnTouchListener {
    final LocalSongsActivity activity;

    LocalSongsPlayAllTouchListener(final LocalSongsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
       if (event.getAction() == MotionEvent.ACTION_DOWN) {
          v.setBackgroundResource(R.drawable.list_playall_pressed);
       }
       else if(event.getAction()==MotionEvent.ACTION_UP){
          v.setBackgroundResource(R.drawable.list_playall);
          activity.playSongAt(0);
       }
       // All touch events are consumed, so a click listener on this view would never fire.
       return true;
    }
}
