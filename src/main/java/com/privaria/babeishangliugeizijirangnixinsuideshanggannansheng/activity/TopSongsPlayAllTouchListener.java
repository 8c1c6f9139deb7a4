/*
 * Touch handler for the playlist's play-all button: it shows the pressed image while held, then on
 * release restores it and calls playSongAt(0).
 */
package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.view.MotionEvent;
import android.view.View;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;

/**
 * 歌单“播放全部”按钮触摸事件侦听器
 */
class TopSongsPlayAllTouchListener implements View.OnTouchListener {
   final TopSongsActivity activity;

   TopSongsPlayAllTouchListener(final TopSongsActivity activity) {
      this.activity = activity;
   }

   @Override public boolean onTouch(final View v, final MotionEvent event) {
      if (event.getAction() == MotionEvent.ACTION_DOWN) {
         v.setBackgroundResource(R.drawable.list_playall_pressed);
      } else if (event.getAction() == MotionEvent.ACTION_UP) {
         v.setBackgroundResource(R.drawable.list_playall);
         this.activity.playSongAt(0);
      }
      // true consumes every touch event, so no click listener on this view ever runs.
      return true;
   }
}
