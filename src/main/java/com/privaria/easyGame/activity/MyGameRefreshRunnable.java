/*
 * Rebuilds the activity's game grid by calling generateTopList whenever it is run.
 */
package com.privaria.easyGame.activity;

class MyGameRefreshRunnable implements Runnable 
{
	MyGameRefreshRunnable( final MyGameActivity activity )
	{
		this.activity = activity;
	}
	
	final MyGameActivity activity;
	
	@Override
	public void run() 
	{
		activity.generateTopList();
	}
}
