/*
 * Moves from the logo screen to MainActivity: it cancels pending startRunnable posts, starts
 * MainActivity, finishes LogoActivity and applies a fade transition.
 */
package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.content.Intent;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;

class LogoStartRunnable implements Runnable {
   final LogoActivity activity;

   LogoStartRunnable(final LogoActivity activity) {
      this.activity = activity;
   }

   @Override public void run() {
      // Removing pending posts first stops a second scheduled run from opening MainActivity again.
      this.activity.handler.removeCallbacks(this.activity.startRunnable);
      final Intent intent = new Intent(this.activity, MainActivity.class);
      this.activity.startActivity(intent);
      this.activity.finish();
      this.activity.overridePendingTransition(R.anim.alpha_z, R.anim.alpha_d);
   }
}
