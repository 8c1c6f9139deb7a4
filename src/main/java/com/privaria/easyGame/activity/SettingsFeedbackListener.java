/*
 * Send-button handler for the feedback dialog. It reads the text in the etFeedback field of the
 * dialog's view and passes it, with the activity, to AppUtils.reportDeviceInfo. It then dismisses
 * the dialog and toasts that the feedback was sent.
 */
package com.privaria.easyGame.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;

class SettingsFeedbackListener implements DialogInterface.OnClickListener {
	final SettingsActivity activity;
	private final View dialogView;

	SettingsFeedbackListener(SettingsActivity activity, View dialogView) {
		this.activity = activity;
		this.dialogView = dialogView;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		EditText etF = (EditText) dialogView.findViewById(R.id.etFeedback);
		// The text is sent as typed, empty included. Nothing here checks the report's result
		// before the toast.
		AppUtils.reportDeviceInfo(activity, etF.getText()
				.toString());
		dialog.dismiss();
		Toast.makeText(activity.getApplicationContext(),
				R.string.mygame_feedback_sended, Toast.LENGTH_LONG).show();
	}
}
