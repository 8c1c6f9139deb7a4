/*
 * Exit button handler. While a scan runs it only sets scanCancelled; otherwise it finishes the
 * activity.
 */
package com.privaria.easyGame.activity;

import android.view.View;

class ExitClickListener implements View.OnClickListener 
{	
	ExitClickListener( final MyGameActivity activity )
	{
		this.activity = activity;
	}
	
	final MyGameActivity activity;
	
	@Override
	public void onClick(View v) {
		if ( activity.scanning )
		{
			activity.scanCancelled = true;	
		}
		else
		{
			activity.finish();		
		}
	}	
}
