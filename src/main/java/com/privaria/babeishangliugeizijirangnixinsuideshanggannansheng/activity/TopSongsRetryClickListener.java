/*
 * Retry-dialog button handler: it dismisses the dialog, shows progress and starts a fresh
 * TopSongsLoadTask on the activity's listUrl.
 */
package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.content.DialogInterface;

/**
 * 歌单列表重试对话框确定按钮动作侦听器
 */
class TopSongsRetryClickListener implements DialogInterface.OnClickListener {
   final TopSongsActivity activity;

   TopSongsRetryClickListener(final TopSongsActivity activity) {
      this.activity = activity;
   }

   @Override public void onClick(final DialogInterface dialog, final int which) {
      dialog.dismiss();
      this.activity.showProgress();
      // A new task is needed on each retry because an AsyncTask instance runs only once; the
      // explicit String[] matches the cast in doInBackground.
      new TopSongsLoadTask(this.activity).execute(new String[] { this.activity.listUrl });// 调用歌单AsyncTask
   }
}
