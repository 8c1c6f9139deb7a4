/*
 * Touch handler for the playlist's back button: on release it finishes TopSongsActivity with the
 * push-right transition.
 */
package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.view.MotionEvent;
import android.view.View;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;

/**
 * 歌单列表返回按钮触摸事件侦听器
 */
class TopSongsBackTouchListener implements View.OnTouchListener {
   final TopSongsActivity activity;

   TopSongsBackTouchListener(final TopSongsActivity activity) {
      this.activity = activity;
   }

   @Override public boolean onTouch(final View v, final MotionEvent event) {
      if (event.getAction() == MotionEvent.ACTION_DOWN) {
         v.setBackgroundResource(R.drawable.list_left);
      } else if (event.getAction() == MotionEvent.ACTION_UP) {
         v.setBackgroundResource(R.drawable.list_left);
         this.activity.finish();
         // Must come right after finish() to replace the default closing animation.
         this.activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
      }
      // Consuming every event, moves and cancels included, keeps the view's own click handling
      // from running.
      return true;
   }
}
