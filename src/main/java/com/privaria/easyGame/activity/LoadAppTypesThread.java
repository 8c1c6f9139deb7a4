/*
 * Loads game types on a background thread and appends those not already in listItems to
 * activity.games for the rank-add list. The rank name picks which list to load, and types are
 * compared by name ignoring case. Each added item gets icon URLs prefixed with
 * AppUtils.picBaseUrl. Afterwards message 1 goes to the activity's handler, or message 2 if the
 * service returned null or threw.
 */
package com.privaria.easyGame.activity;

import android.os.Message;
import android.util.Log;

import com.renrivio.easyplay.EasyPlayService;
import com.renrivio.easyplay.model.AppType;

import java.util.List;

class LoadAppTypesThread extends Thread
{
	LoadAppTypesThread( final RankAddGamesActivity activity )
	{
		this.activity = activity;
	}
	
	final RankAddGamesActivity activity;

	@Override
	public void run() 
	{
		try
		{
			EasyPlayService easyPlayService = EasyPlayService.getEasyPlayService();

			List<AppType> apps = null;
			
			// Rank names ending in "bangdan" load the full type list; any other name loads the
			// recommended types.
			if (activity.rankName.endsWith("bangdan")) {
				Log.e("trace", "bangdan");
				apps = easyPlayService.getAppTypeList();
			} else {
				Log.e("trace", "lanmu");
				apps = easyPlayService.getRecommendTypeList();
			}
				
			if( apps != null )
			{
				Log.e( "RankAddGamesActivity", "apps.size = " + apps.size() );
				
				for( AppType app: apps )
				{
					boolean flag = false;
					if (activity.listItems != null) {
						// The scan does not stop at the first match. flag only records whether any
						// listItems entry equals the type ignoring case; for example, "Puzzle"
						// matches "puzzle".
						for( int j = 0; j < activity.listItems.size(); j ++ )
						{							
							if ( app.getType().equalsIgnoreCase( activity.listItems.get(j) ) )
							{
								flag = true;
							}
						}
						
						if( !flag )
						{
							AppTypeItem appItem = new AppTypeItem( activity );
							appItem.id = app.getId();
							appItem.type = app.getType();
							appItem.icon = AppUtils.picBaseUrl + app.getIcon();
							appItem.bigIcon = AppUtils.picBaseUrl + app.getBigIcon();
							Log.e( "trace", "item_icouri =" + app.getIcon() );
							activity.games.add( appItem );
						}
					} else {
						AppTypeItem appItem = new AppTypeItem( activity );
						appItem.id = app.getId();
						appItem.type = app.getType();
						appItem.icon = AppUtils.picBaseUrl + app.getIcon();
						appItem.bigIcon = AppUtils.picBaseUrl + app.getBigIcon();
						Log.e( "trace", "item_icouri =" + app.getIcon() );
						activity.games.add( appItem );
					}
				}				
				
				// Items are appended to games before the message is sent, so the adapter the
				// handler builds already sees them.
				Message msg = new Message();
				msg.what = 1;
				Log.d("RankAddGamesActivity", msg.what + "");
				activity.handler.sendMessage(msg);
			}
			else
			{
				Message msg = new Message();
				msg.what = 2;						
				Log.d("RankAddGamesActivity", msg.what + "");
				activity.handler.sendMessage(msg);
			}
		}
		catch( Exception e )
		{
			e.printStackTrace();
			Log.e( "RankAddGamesActivity", "error = " + e.toString() );
			
			Message msg = new Message();
			msg.what = 2;
			Log.d("RankAddGamesActivity", msg.what + "");
			activity.handler.sendMessage(msg);
		}
		finally
		{
			Log.d("RankAddGamesActivity", "ddddddd");
		}
	}	
}
