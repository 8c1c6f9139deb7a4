/*
 * Handles touches on one game icon in the paged grid and shares swipe state (isEnabled,
 * lastOffset) and mode flags (editMode, isDirty) with the activity. Outside edit mode a press arms
 * a one-second pendingTask and shows the long-press highlight; in edit mode it starts uninstalling
 * that app. A horizontal move of more than 100 pixels turns the page once per gesture. Release
 * cancels the pending task, then either launches the game or, if isDirty was set meanwhile,
 * switches to edit mode.
 */
package com.privaria.easyGame.activity;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;

class GameIconTouchListener implements View.OnTouchListener 
{
	GameIconTouchListener( final MyGameActivity activity, int position, ImageView imgMain )
	{
		this.activity = activity;
		this.position = position;
		this.imgMain = imgMain;
	}
	
	final MyGameActivity activity;
	
	private final int position;
	private final ImageView imgMain;
	
	public boolean onTouch(View v, MotionEvent event) 
	{
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			Log.i( "MyGameActvity", "imgMain ACTION_DOWN" );		
			activity.isEnabled = true;
			activity.lastOffset = (int) event.getX();			
			if ( ! activity.editMode )
			{
				// pendingTask runs after 1000 ms unless ACTION_UP removes it first, so only a hold
				// of about a second reaches it.
				activity.pageHandler.postDelayed( activity.pendingTask, 1000);
				ImageView longPressView = (ImageView) MyGameActivity.pageViews[position].findViewById(R.id.back_ground_longpress);
				longPressView.setVisibility( View.VISIBLE );
			}
			else
			{
				String packageName = (String) activity.gameItems.get(position).get("packageName");
				activity.uninstallApp(position, packageName);
			}
		} 
		else if (event.getAction() == MotionEvent.ACTION_MOVE) 
		{
			int currentOffset = (int) event.getX();
			Log.i( "MyGameActvity", "imgMain ACTION_MOVE" );
						
			// 向左滑动
			if ( activity.lastOffset - currentOffset > 100  &&  activity.isEnabled )
			{
				activity.showNextPage();			
				activity.isEnabled = false;
			}
			
			if( activity.lastOffset - currentOffset < -100 && activity.isEnabled  )
			{
				activity.showPreviousPage();			
				activity.isEnabled = false;
			}			
		} 
		else if (event.getAction() == MotionEvent.ACTION_UP) 
		{
			Log.i( "MyGameActvity", "imgMain ACTION_UP" );
			
			activity.pageHandler.removeCallbacks( activity.pendingTask );
			
			// Puts back the icon's own drawable from gameItems, replacing whatever the press
			// showed, unless a long press or edit mode is active.
			if( !activity.isDirty && !activity.editMode )
			{
				imgMain.setBackgroundDrawable( (Drawable) activity.gameItems.get( position ).get("ItemImage"));	
			}
			
			// If isEnabled is still true, no page flip happened, so a plain tap launches the app.
			// If isDirty is set, release turns it into editMode instead.
			if( activity.isEnabled || activity.isDirty )
			{
				if( !activity.isDirty && !activity.editMode )
				{
					AppUtils.launchApp( (String) activity.gameItems.get( position ).get("packageName"), activity );
					activity.overridePendingTransition( R.anim.zoomin, R.anim.zoomout );
				}
				else if( activity.isDirty )
				{
					activity.isDirty = false;
					activity.editMode = true;
				}
			}			
		}
		
		// Every event is consumed, which keeps this gesture's MOVE and UP events coming to this
		// listener.
		return true;
	} 
}
