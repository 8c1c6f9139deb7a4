/*
 * A hot-games screen with type id 1 and the GameType extra from its launching intent; the extra is
 * read before super.onCreate, so getGameType already returns it while the base onCreate runs.
 */
package com.privaria.easyGame.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class RankCommendGameActivity extends RankHotGamesActivity{

	String gameType = null;
	int rankId = 1;
	
	@Override
	public String getGameType() {
		return gameType;
	}

	@Override
	public int getTypeId() {
		return rankId;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Intent intent = this.getIntent();
		gameType = intent.getStringExtra("GameType");
		Log.e("Commend","gameType ="+gameType);
		super.onCreate(savedInstanceState);
	}

}
