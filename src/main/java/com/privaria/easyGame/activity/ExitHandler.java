/*
 * Finishes the activity when a messageScanDone message arrives. Every other message code is
 * ignored.
 */
package com.privaria.easyGame.activity;

import android.os.Handler;
import android.os.Message;

class ExitHandler extends Handler
{
	ExitHandler( final MyGameActivity activity )
	{
		this.activity = activity;
	}
	
	final MyGameActivity activity;
	
	@Override
	public void handleMessage(Message msg) 
	{
		if( msg.what == MyGameActivity.messageScanDone )
		{
			activity.finish();			
		}
	}
}
