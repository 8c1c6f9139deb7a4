/*
 * Turns horizontal drags on the main page's flipper into page changes, keeping gesture state in
 * MainActivity's downX and enabled fields. A press records the start x and arms enabled. A move of
 * more than 100 px from that start flips once and disarms. A release while still armed, so with no
 * flip, leaves delete mode and rebuilds the top list if delete mode was on.
 */
package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

/**
 * 主页面滑动触摸事件侦听器
 */
class  MainFlipperTouchListener implements View.OnTouchListener {
   final MainActivity activity;

   MainFlipperTouchListener(final MainActivity activity) {
      this.activity = activity;
   }

   @Override public boolean onTouch(final View v, final MotionEvent event) {
      /* Touch event of the flipper.
       * Complete the event of sliding left and right.
       */
      if (event.getAction() == MotionEvent.ACTION_DOWN) {
         Log.i("MainActivity", "flipper ACTION_DOWN");
         this.activity.enabled = true;
         this.activity.downX = (int) event.getX();
      } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
         final int currentX = (int) event.getX();
         Log.i("MainActivity", "flipper ACTION_MOVE");
         // Example: down at x=300 and a move to x=180 gives 120 > 100, so the next page shows.
         // Setting enabled to false blocks further flips until the next ACTION_DOWN. A gap of
         // exactly 100 px does nothing.
         if (this.activity.downX - currentX > 100 && this.activity.enabled) {
            this.activity.showNextPage();
            this.activity.enabled = false;
         }
         if (this.activity.downX - currentX < -100 && this.activity.enabled) {
            this.activity.showPreviousPage();
            this.activity.enabled = false;
         }
      } else if (event.getAction() == MotionEvent.ACTION_UP) {
         Log.i("MainActivity", "flipper ACTION_UP");
         if (this.activity.enabled) {
            Log.i("MainActivity", "flipper ACTION_UP isRemoveState =" + this.activity.deleteMode);
            if (this.activity.deleteMode) {
               this.activity.resetDeleteMode();
               this.activity.generateTopList();
            }
         }
      }
      // Returning true keeps the flipper receiving the rest of the gesture.
      return true;
   }
}
