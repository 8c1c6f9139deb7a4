/*
 * Dialog button handler that dismisses the dialog and then finishes TopSongsActivity.
 */
package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.content.DialogInterface;

class TopSongsFinishDialogListener implements DialogInterface.OnClickListener {
   final TopSongsActivity activity;

   TopSongsFinishDialogListener(final TopSongsActivity activity) {
      this.activity = activity;
   }

   @Override public void onClick(final DialogInterface dialog, final int which) {
      dialog.dismiss();
      this.activity.finish();
   }
}
