package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.utils.MyApplication;

/**
 * Launcher splash: reports the install or start, reads the server's version.json, then opens the
 * home screen after the splash delay.
 */
public class LogoActivity extends Activity {
	Handler handler = new Handler();
	Runnable startRunnable = new LogoStartRunnable(this);
	SharedPreferences.Editor editor = null;
	private SharedPreferences prefs = null;

	String imei;
	String gameId = "61501";
	String clientVersion;
	String mobileModel;
	String mobileNumber;
	String logTag = "LogoActivity";

	/**
	 * True only on the first run after install; the flag is cleared right away, so every later
	 * run counts as a start.
	 */
	boolean isInstalled() {
		boolean firstRun = prefs.getBoolean("isFirstRun", true);
		if (firstRun) {
			// commit writes at once, so the flag is saved before this method returns.
			prefs.edit().putBoolean("isFirstRun", false).commit();
		}
		return firstRun;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.logo);
		prefs = getSharedPreferences("17Vee_Android_denglijun_61501", MODE_PRIVATE);
		editor = prefs.edit();

		TelephonyManager manager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		imei = manager.getDeviceId();
		mobileNumber = manager.getLine1Number();
		mobileModel = Build.MODEL;
		clientVersion = MyApplication.getInstance().getVersionName(this);
		new StatReportThread(this).start();

		// The task gets the installed version code as its only argument.
		new LogoInitTask(this).execute(new Integer[] { MyApplication
				.getInstance().getVersionCode(this) });
		// The home screen opens after 3000 ms whether or not the init task has finished.
		handler.postDelayed(startRunnable, 3000);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here, and the dialog's OK decides whether to leave.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(this).setTitle(R.string.hint)
					.setMessage(R.string.query_quit)
					.setPositiveButton(R.string.ok, new LogoExitClickListener(this))
					.setNegativeButton(R.string.no, null).show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Leaving through the exit dialog must not open the home screen afterwards.
		handler.removeCallbacks(startRunnable);
		super.onDestroy();
	}
}
