/*
 * Dialog button handler for the settings screen. It dismisses its dialog whichever button was
 * pressed.
 */
package com.privaria.easyGame.activity;

import android.content.DialogInterface;

class SettingsDismissListener implements DialogInterface.OnClickListener {

	final SettingsActivity activity;

	SettingsDismissListener(SettingsActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int whichButton) {
		dialog.dismiss();
	}
}
