/*
 * Confirm-button handler for the note that SettingsDownloadTouchListener shows when the app is
 * already installed. Pressing it just dismisses the dialog.
 */
package com.privaria.easyGame.activity;

import android.content.DialogInterface;

class SettingsDownloadDialogListener implements
		DialogInterface.OnClickListener {

	final SettingsDownloadTouchListener touchListener;

	SettingsDownloadDialogListener(SettingsDownloadTouchListener touchListener) {
		this.touchListener = touchListener;
	}

	public void onClick(DialogInterface dialog, int whichButton) {
		dialog.dismiss();
	}
}
