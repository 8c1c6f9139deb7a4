package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.content.DialogInterface;

/**
 * Closes the dialog; which is ignored.
 */
class NegativeClickListener implements DialogInterface.OnClickListener {

	final MainActivity activity;

	NegativeClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// This only dismisses the dialog, so state set before it, such as pendingUri, stays as it
		// was.
		dialog.dismiss();
	}
}
