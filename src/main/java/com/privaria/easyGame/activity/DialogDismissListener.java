/*
 * Dialog button handler that closes the dialog whose button was pressed, whichever button it was.
 */
package com.privaria.easyGame.activity;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
	final MainActivity activity;
	
	DialogDismissListener(MainActivity mainActivity){
		activity = mainActivity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
