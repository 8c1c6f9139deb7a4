/*
 * Turns horizontal drags on the page flipper into page flips and shares isEnabled and lastOffset
 * with the activity. A press records the starting x. Once the finger is more than 100 pixels left
 * or right of that point, one page turns and isEnabled is cleared, so the rest of the drag turns
 * no more pages.
 */
package com.privaria.easyGame.activity;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class MyGameFlipperTouchListener implements View.OnTouchListener {
	MyGameFlipperTouchListener( final MyGameActivity activity )
	{
		this.activity = activity;
	}
	
	final MyGameActivity activity;
	
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) 
		{
			Log.i("MyGameActvity", "flipper ACTION_DOWN");
			activity.isEnabled = true;
			activity.lastOffset = (int) event.getX();
		} 
		else if (event.getAction() == MotionEvent.ACTION_MOVE) 
		{
			int currentOffset = (int) event.getX();
			Log.i("MyGameActvity", "flipper ACTION_MOVE");
			
			if (activity.lastOffset - currentOffset > 100 && activity.isEnabled) 
			{
				activity.showNextPage();				
				activity.isEnabled = false;
			}

			if (activity.lastOffset - currentOffset < -100 && activity.isEnabled) 
			{
				activity.showPreviousPage();				
				activity.isEnabled = false;
			}
		} 
		else if (event.getAction() == MotionEvent.ACTION_UP) 
		{
			Log.i("MyGameActvity", "flipper ACTION_UP");
			
			if( activity.isEnabled )
			{
				Log.i( "MyGameActvity", "flipper ACTION_UP isRemoveState =" + activity.checkedFlag);		
			}		
		}

		// Consuming every event keeps the whole gesture coming to this listener.
		return true;
	}

}
