/*
 * Settings screen whose feedback, about and update rows each get a touch listener. onCreate
 * inflates the layout, registers the activity with MyApplication and opens the private easyplay
 * preferences and their editor. It then binds the listeners, which depend on those views already
 * being inflated. Helpers show a message dialog, show a feedback dialog and read the version name.
 */
package com.privaria.easyGame.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;
import com.privaria.easyGame.utils.MyApplication;

public class SettingsActivity extends Activity {

	private SharedPreferences preferences = null;
	private SharedPreferences.Editor editor = null;
	private ProgressDialog progressDialog = null;

	/**
	 * The OK button is handled by a SettingsDismissListener that receives this activity.
	 */
	final void showMessage(String content) {
		new AlertDialog.Builder(this).setIcon(R.drawable.notice)
				.setTitle(R.string.app_name).setMessage(content).setPositiveButton(R.string.ok,
						new SettingsDismissListener(this)).show();
	}

	/**
	 * Must run after setContentView; before the layout is set, findViewById returns null for these
	 * rows.
	 */
	private void bindListeners() {
		((RelativeLayout) findViewById(R.id.rlgamefeedback))
				.setOnTouchListener(new SettingsFeedbackTouchListener(this));

		((RelativeLayout) findViewById(R.id.rlAbout))
				.setOnTouchListener(new SettingsVersionTouchListener(this));

		((RelativeLayout) findViewById(R.id.rlUpdate))
				.setOnTouchListener(new SettingsDownloadTouchListener(this));
	}

	public boolean dispatchKeyEvent(KeyEvent event) {
		// Repeated menu key events are consumed. The first press still passes to the normal
		// handling.
		if (event.getRepeatCount() > 0
				&& event.getKeyCode() == KeyEvent.KEYCODE_MENU)
			return true;
		else
			return super.dispatchKeyEvent(event);
	}

	final void showFeedbackDialog() {
		LayoutInflater li = LayoutInflater.from(this);
		// The inflated view goes to SettingsFeedbackListener as well as to the dialog, so the OK
		// handler works on the same view that the dialog shows.
		View view = li.inflate(R.layout.feedback, null);

		new AlertDialog.Builder(this)
				.setIcon(R.drawable.notice)
				.setTitle(R.string.game_feedback)
				.setView(view)
				.setPositiveButton(R.string.ok,
						new SettingsFeedbackListener(this, view)).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.easyplay_settings);
		MyApplication.getInstance().addActivity(this);
		// MODE_PRIVATE keeps the easyplay preferences file private to this app.
		preferences = this.getSharedPreferences("easyplay", MODE_PRIVATE);
		editor = preferences.edit();
		bindListeners();
	}

	/**
	 * Reads this app's own version name; a lookup failure is passed on to the caller as the
	 * declared exception.
	 */
	final String getVersionName() throws PackageManager.NameNotFoundException {
		PackageManager packageManager = this.getPackageManager();
		PackageInfo packInfo = packageManager.getPackageInfo(this
				.getPackageName(), 0);
		return packInfo.versionName;
	}

	/**
	 * Checks for the fixed package "com.privaria.easyGame". A missing package shows as false rather
	 * than an exception.
	 */
	public boolean isEasyGameInstalled() {
		boolean bInstalled = false;
		PackageManager pm = getPackageManager();
		try {
			pm.getPackageInfo("com.privaria.easyGame", 0);
			bInstalled = true;
		} catch (PackageManager.NameNotFoundException e) {
			bInstalled = false;
		}
		return bInstalled;
	}

}
