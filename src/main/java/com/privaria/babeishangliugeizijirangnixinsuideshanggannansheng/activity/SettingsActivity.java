/*
 * Settings screen. onCreate opens a private SharedPreferences file, and the two checkboxes load
 * their stored states with listeners attached. Touch listeners on three rows handle back, version
 * and update checking. Helpers show a message, the update result, the quit confirmation and a
 * progress dialog, and read the version name. exitApp stops music and the service and then ends
 * the process.
 */
package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.service.MusicService;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.utils.MyApplication;

public class SettingsActivity extends Activity
{
	private SharedPreferences prefs = null;
	/**
	 * Created once in onCreate from prefs.
	 */
	SharedPreferences.Editor prefsEditor = null;
	/**
	 * Mirrors the "isSave" preference, which defaults to true when the key is absent.
	 */
	boolean saveMusic = false;
	/**
	 * Mirrors the "isPause" preference, which also defaults to true.
	 */
	boolean earPause = false;

	/**
	 * Kept so showProgress does not stack a second dialog and hideProgress can dismiss the one
	 * showing.
	 */
	private ProgressDialog progressDialog = null;

	/**
	 * 显示提示信息
	 */
	void showMessage(String message) {
		new AlertDialog.Builder(this)
				.setIcon(R.drawable.notice)
				.setTitle(R.string.app_name)
				.setMessage(message)
				.setPositiveButton(R.string.ok,
						new SettingsDialogKeepListener(this)).show();
	}

	/**
	 * 更新程序信息提示
	 */
	void showUpdateDialog(boolean hasNewVersion) {
		// With a new version, it asks yes or no; otherwise it only reports that the app is
		// current.
		if (hasNewVersion) {
			new AlertDialog.Builder(this)
					.setTitle(R.string.note)
					.setMessage(R.string.update_notice)
					.setPositiveButton(R.string.yes,
							new DownloadConfirmListener(this))
					.setNegativeButton(R.string.no,
							new SettingsDialogCancelListener(this)).show();
		} else {
			new AlertDialog.Builder(this)
					.setMessage(R.string.update_latest)
					.setPositiveButton(R.string.ok,
							new SettingsDialogDismissListener(this)).show();
		}
	}
	
	private void bindListeners()
	{
		((RelativeLayout) this.findViewById(R.id.rlSettingQuit))
				.setOnTouchListener(new SettingsBackTouchListener(this));
		((RelativeLayout) this.findViewById(R.id.rlAbout))
				.setOnTouchListener(new VersionTouchListener(this));
		((RelativeLayout) this.findViewById(R.id.rlUpdate))
				.setOnTouchListener(new CheckUpdateTouchListener(this));
	}

	private void loadSettings()
	{
		// prefs must already be set, so onCreate opens it before calling this method.
		saveMusic = prefs.getBoolean("isSave", true);
		earPause = prefs.getBoolean("isPause", true);
		CheckBox saveCB = (CheckBox) this.findViewById(R.id.cbSaveMusic);
		saveCB.setChecked(saveMusic);
		CheckBox pauseCB = (CheckBox) this.findViewById(R.id.cbEarPause);
		pauseCB.setChecked(earPause);
		saveCB.setOnClickListener(new SaveCheckListener(this));
		pauseCB.setOnClickListener(new PauseCheckListener(this));
	}

	/**
	 * The Yes button is handled by QuitConfirmListener, and the No button closes the dialog.
	 */
	final void confirmQuit()
	{
		Dialog alertDialog = new AlertDialog.Builder(this).setMessage(
				R.string.query_quit).setPositiveButton(R.string.yes,
				new QuitConfirmListener(this)).setNegativeButton(
				R.string.no, new SettingsDialogCloseListener(this)).create();
		alertDialog.show();
	}

	final String getVersionName() throws PackageManager.NameNotFoundException
	{
		// 获取packagemanager的实例
		PackageManager packageManager = getPackageManager();
		// Flag 0 asks for the basic package info only. An unknown package name throws
		// NameNotFoundException, which passes to the caller.
		PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(),
				0);
		return packInfo.versionName;
	}

	public void exitApp()
	{
		MusicService.stopMusic(this);
		stopService(new Intent(this, MusicService.class));
		MyApplication.getInstance().exitApp();
		// Ends the process after the service stops and the activities are told to exit.
		System.exit(0);
	}

	/**
	 * 显示进度条
	 */
	public void showProgress()
	{
		// Makes a new dialog only when none exists or the previous one is no longer showing.
		if (progressDialog == null || !progressDialog.isShowing())
		{
			progressDialog = ProgressDialog.show(this, null,
					getResources().getText(R.string.checking));
		}
	}

	/**
	 * 隐藏进度条
	 */
	public void hideProgress()
	{
		if (progressDialog != null && progressDialog.isShowing())
		{
			progressDialog.dismiss();
		}
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent ev)
	{
		// Only repeated MENU presses are consumed; everything else goes through normal dispatch.
		if (ev.getRepeatCount() > 0)
		{
			switch (ev.getKeyCode())
			{
				case KeyEvent.KEYCODE_MENU:
					return true;
			}
		}
		return super.dispatchKeyEvent(ev);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView( R.layout.settings);
		MyApplication.getInstance().addActivity(this);
		// Opened before loadSettings, which reads both stored values from it.
		prefs = getSharedPreferences("17Vee_Android_denglijun_61501", MODE_PRIVATE);
		prefsEditor = prefs.edit();
		loadSettings();
		bindListeners();
	}
}
