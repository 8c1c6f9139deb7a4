/*
 * Positive-button handler for the logo screen's exit dialog: it dismisses the dialog and then
 * finishes LogoActivity.
 */
package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.content.DialogInterface;

/**
 * 启动页面退出确认窗口确定按钮动作侦听器
 */
class  LogoExitClickListener implements DialogInterface.OnClickListener {
   final LogoActivity activity;

   LogoExitClickListener(final LogoActivity activity) {
      this.activity = activity;
   }

   @Override public void onClick(final DialogInterface dialog, final int which) {
      dialog.dismiss();
      this.activity.finish();
   }
}
