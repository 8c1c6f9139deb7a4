/*
 * Marks the grid dirty, shows the delete buttons and removes any pending activity.pendingTask
 * posts from pageHandler. GameIconTouchListener turns isDirty into edit mode on release.
 */
package com.privaria.easyGame.activity;

import android.util.Log;

class GenerateTopListRunnable implements Runnable
{
	GenerateTopListRunnable( final MyGameActivity activity )
	{
		this.activity = activity;
	}
	
	final MyGameActivity activity;
	
	@Override
	public void run() 
	{
		Log.i( "MyGameActvity", "MyGameActvity generateTopList" );	
		activity.isDirty = true;		
		activity.showDeleteButtons();
		activity.pageHandler.removeCallbacks( activity.pendingTask );
	}
}
