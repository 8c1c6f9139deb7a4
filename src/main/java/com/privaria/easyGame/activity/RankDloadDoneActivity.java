/*
 * A download list screen whose getRankId returns 4; otherwise it only logs and defers to the base
 * class's onCreate.
 */
package com.privaria.easyGame.activity;

import android.os.Bundle;
import android.util.Log;

public class  RankDloadDoneActivity extends DownloadBaseListActivity {

	
	@Override
	public int getRankId() {
		return 4;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.e("RankDloadDoneActivity","oncreate");
		super.onCreate(savedInstanceState);
	}

}
