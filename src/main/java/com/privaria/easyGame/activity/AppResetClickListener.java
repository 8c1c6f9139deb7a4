package com.privaria.easyGame.activity;

import android.content.DialogInterface;

import com.privaria.easyGame.utils.MyApplication;

class AppResetClickListener implements DialogInterface.OnClickListener {

	final BaseActivity activity;

	AppResetClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			MyApplication.getInstance().finishAll();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
