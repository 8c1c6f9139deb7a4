/*
 * Runs the add-games list screen with the rank name bangdan, which the base class reads before its
 * load thread starts.
 */
package com.privaria.easyGame.activity;

import android.os.Bundle;
import android.util.Log;

/***
 * 排行
 */
public class  RankAddTopGameActivity extends RankAddGamesActivity {

	
	@Override
	public String getRankName() {
		return "bangdan";
	}
	
	@Override
	protected void onCreate(Bundle icicle) {
		Log.e("RankAddTopGameActivity","onCreate");
		super.onCreate(icicle);
	}

}
