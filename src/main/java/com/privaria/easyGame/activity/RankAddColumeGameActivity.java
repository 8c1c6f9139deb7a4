/*
 * Runs the add-games list screen with the rank name lanmu, which the base class reads in
 * startLoading before starting its load thread.
 */
package com.privaria.easyGame.activity;

import android.os.Bundle;
import android.util.Log;

/***
 * 游戏栏目
 */
public class  RankAddColumeGameActivity extends RankAddGamesActivity {

	@Override
	public String getRankName() {		
		return "lanmu";
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.e("RankAddColumeGameActivity","onCreate");
		super.onCreate(savedInstanceState);
	}

}
