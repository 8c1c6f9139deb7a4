/*
 * Network-error dialog button handler: it dismisses the dialog and asks TopSongsActivity to retry
 * the load.
 */
package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.content.DialogInterface;

/**
 * 歌单列表网络错误对话框确定按钮动作侦听器
 */
class TopSongsNetworkErrorClickListener implements DialogInterface.OnClickListener {
   final TopSongsActivity activity;

   TopSongsNetworkErrorClickListener(final TopSongsActivity activity) {
      this.activity = activity;
   }

   @Override public void onClick(final DialogInterface dialog, final int which) {
      dialog.dismiss();
      // Dismissed first, so a new dialog shown by retryLoad does not sit under this one.
      this.activity.retryLoad();
   }
}
