/*
 * Receives LoadAppTypesThread's result on the UI thread. The loading dialog is dismissed for every
 * message; only message 1 installs a new adapter over activity.games, and message 2 leaves the
 * list as it was.
 */
package com.privaria.easyGame.activity;

import android.os.Handler;
import android.os.Message;

class RankAddGamesHandler extends Handler
{
	RankAddGamesHandler( final RankAddGamesActivity activity )
	{
		this.activity = activity;
	}
	
	final RankAddGamesActivity activity;
	
	@Override
	public void handleMessage(Message msg) 
	{
		activity.dismissLoadingDialog();
		if( msg.what == 1 )
		{
			activity.adapter = new RankAddGamesAdapter( activity, activity );
			activity.setListAdapter( activity.adapter );
		}
	}
}
