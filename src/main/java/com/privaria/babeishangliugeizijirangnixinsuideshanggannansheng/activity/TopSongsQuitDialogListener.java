/*
 * Dialog button handler that closes the dialog and then finishes TopSongsActivity.
 */
package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.content.DialogInterface;

/**
 * 歌单列表对话框退出按钮动作侦听器
 */
class TopSongsQuitDialogListener implements DialogInterface.OnClickListener {
   final TopSongsActivity activity;

   TopSongsQuitDialogListener(final TopSongsActivity activity) {
      this.activity = activity;
   }

   @Override public void onClick(final DialogInterface dialog, final int which) {
      dialog.dismiss();
      this.activity.finish();
   }
}
