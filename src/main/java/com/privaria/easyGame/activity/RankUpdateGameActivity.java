/*
 * Rank list variant with type id 2 that takes its game type from the intent's GameType extra.
 */
package com.privaria.easyGame.activity;

import android.os.Bundle;
import android.util.Log;

public class RankUpdateGameActivity extends RankHotGamesActivity{
	 
	String gameType = null;
	
	int rankTypeId = 2;
	
	public RankUpdateGameActivity(){
		super();
	}

	@Override
	public String getGameType(){
		return gameType;
	}
	
	@Override
	public int getTypeId() {
		return rankTypeId;
	}

	protected void onCreate(Bundle savedInstanceState) {
		// Must run before super.onCreate, because super.onCreate starts the load that reads
		// getGameType.
		gameType = getIntent().getStringExtra("GameType");
		Log.e("update","gameType ="+gameType);
		super.onCreate(savedInstanceState);
	}
}
