/*
 * Receives GameListLoader's result on the UI thread. The loading dialog is dismissed for every
 * message; message 1 installs a new RankHotGamesAdapter, and any other code shows the no-result
 * dialog on the parent activity.
 */
package com.privaria.easyGame.activity;

import android.os.Handler;
import android.os.Message;

class ListMessageHandler extends Handler
{
	ListMessageHandler( final RankHotGamesActivity activity )
	{
		this.activity = activity;
	}
	
	final RankHotGamesActivity activity;
	
	@Override
	public void handleMessage(Message msg) 
	{
		activity.dismissLoadingDialog();
		if( msg.what == 1 )
		{
			activity.gameAdapter = new RankHotGamesAdapter( activity, activity );
			activity.setListAdapter( activity.gameAdapter );
		}
		else
		{
			activity.showNoResultDialog( activity.getParent() );
		}
	}
}
