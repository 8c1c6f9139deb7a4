/*
 * A download list screen whose getRankId returns 2; otherwise it only logs and defers to the base
 * class's onCreate.
 */
package com.privaria.easyGame.activity;

import android.os.Bundle;
import android.util.Log;

public class  RankDloadCurrentActivity extends DownloadBaseListActivity {

	
	@Override
	public int getRankId() {
		return 2;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.e("dloadcurrent","oncreate");
		super.onCreate(savedInstanceState);
	}

}
