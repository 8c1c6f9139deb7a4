package com.privaria.easyGame.activity;

// 附加属性：隐式内部类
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
		// Wraps generateTopList so it can be posted as a Runnable.
		activity.generateTopList();
	}
}
