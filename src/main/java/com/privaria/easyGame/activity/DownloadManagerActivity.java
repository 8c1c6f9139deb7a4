package com.privaria.easyGame.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TabHost;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;
import com.privaria.easyGame.utils.MyApplication;

/**
 * The download manager: a tab of the downloads in progress and one of the finished ones; the
 * radio buttons choose the visible tab.
 */
public class DownloadManagerActivity extends TabActivity implements CompoundButton.OnCheckedChangeListener {
	private TabHost tabHost = null;

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Unchecking also fires this listener; only the newly checked button switches tabs.
		if (isChecked) {
			switch (buttonView.getId()) {
			case R.id.radio_button_downloading:
				Log.d("DownloadManagerActivity", "DOWNLOAD_CURRENT");
				// Tags must match the ones given to addTab in onCreate.
				tabHost.setCurrentTabByTag("DOWNLOAD_CURRENT");
				break;
			case R.id.radio_button_downloaded:
				Log.d("DownloadManagerActivity", "DOWNLOAD_DONE");
				tabHost.setCurrentTabByTag("DOWNLOAD_DONE");
				break;
			default:
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.download_manager);
		// Registered in the application's activity list with the other store screens.
		MyApplication.getInstance().addActivity(this);

		Button backButton = (Button) findViewById(R.id.back_ground_top_back);
		backButton.setOnClickListener(new DownloadManagerCloseListener(this));

		((RadioButton) findViewById(R.id.radio_button_downloading)).setOnCheckedChangeListener(this);
		((RadioButton) findViewById(R.id.radio_button_downloaded)).setOnCheckedChangeListener(this);

		tabHost = getTabHost();
		// The first tab added is shown first, so the downloads in progress open by default.
		tabHost.addTab(tabHost.newTabSpec("DOWNLOAD_CURRENT").setIndicator(getString(R.string.download_current))
				.setContent(new Intent(this, RankDloadCurrentActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("DOWNLOAD_DONE").setIndicator(getString(R.string.download_done_tab))
				.setContent(new Intent(this, RankDloadDoneActivity.class)));
	}
}
