/*
 * Logs a long click and returns false, so the click is not consumed and normal handling of it
 * continues.
 */
package com.privaria.easyGame.activity;

import android.util.Log;
import android.view.View;

class LongClickListener implements View.OnLongClickListener 
{
	LongClickListener( final MyGameActivity activity )
	{
		this.activity = activity;
	}
	
	final MyGameActivity activity;
	
	public boolean onLongClick(View v) 
	{
		Log.i( "MyGameActvity", "MyGameActvity long click!!!!");
		
		return false;
	} 
  
}
