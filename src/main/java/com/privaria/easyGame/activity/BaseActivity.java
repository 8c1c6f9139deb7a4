package com.privaria.easyGame.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;

/**
 * Base of the store's home and My-games screens: the pressed-background reset that
 * BackgroundResetTask runs, and the SD-card-gone dialog whose OK closes every store screen.
 */
public class BaseActivity extends Activity {
	View backgroundView = null;
	int backgroundResId = 0;
	View rootView = null;
	Runnable resetRunnable = null;

	/**
	 * The dialog is built on the given activity, which need not be this one.
	 */
	void onMediaUnavailable(BaseActivity activity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.hint);
		builder.setMessage(R.string.sdcard_removed);
		// OK goes to AppResetClickListener, which closes the store screens.
		builder.setPositiveButton(R.string.ok, new AppResetClickListener(activity));
		builder.create().show();
	}
}
