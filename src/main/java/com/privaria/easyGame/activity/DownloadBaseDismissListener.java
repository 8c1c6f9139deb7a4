/*
 * Dialog button handler that dismisses its dialog, whichever button was pressed.
 */
package com.privaria.easyGame.activity;

import android.content.DialogInterface;

class DownloadBaseDismissListener implements
		DialogInterface.OnClickListener {

	final DownloadBaseListActivity activity;

	DownloadBaseDismissListener(DownloadBaseListActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int whichButton) {
		dialog.dismiss();
	}
}
