/*
 * Keeps the activity's game grid in step with package broadcasts. An added package gets a grid
 * entry only if it is not already in gameItems and some gameInfos entry has it as its url; the
 * entry holds icon, name and package name, and the grid is regenerated. A removed package's entry
 * and icon are dropped at the same index. Replacements are only logged.
 */
package com.privaria.easyGame.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.privaria.easyGame.utils.VideoInfo;

import java.util.HashMap;
import java.util.Iterator;

class PackageChangeReceiver extends BroadcastReceiver {
	PackageChangeReceiver( final MyGameActivity activity )
	{
		this.activity = activity;
	}
	
	final MyGameActivity activity;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// The data string is a URI. Removing the first 8 characters strips the "package:" prefix,
		// which is 8 long, and leaves the package name.
		String packageName = intent.getDataString().substring( 8 );
		
		if (Intent.ACTION_PACKAGE_REPLACED.equals(action)) 
		{
			Log.i("MyGameActvity", "ACTION_PACKAGE_REPLACED");
		} 
		else if (Intent.ACTION_PACKAGE_ADDED.equals(action))
		{
			Log.i("vee_receive", packageName);

			boolean bExisted = false;

			for (int i = 0; i < activity.gameItems.size(); i++)
			{
				if ( ((String) activity.gameItems.get(i).get("packageName"))
						.equals(packageName)) {
					bExisted = true;
					break;
				}
			}

			if (!bExisted) {
				Iterator<VideoInfo> gameIter = activity.gameInfos.iterator();
				VideoInfo temp = null;
				while (gameIter.hasNext()) {
					temp = gameIter.next();
					if (temp.getUrl().equals(packageName)) {
						HashMap<String, Object> map = new HashMap<String, Object>();
						String gameName = temp.getName();

						// If the icon cannot be found, the map has no ItemImage, but the entry is
						// still added.
						try {
							Drawable drawable = activity.getPackageManager()
									.getApplicationIcon(packageName);
							map.put("ItemImage", drawable);
						} catch (PackageManager.NameNotFoundException e) {
							Log.d("veeSetGameIcon", e.getMessage());
						}

						map.put("gameName", gameName);
						map.put("packageName", packageName);

						activity.gameItems.add( map );
						activity.generateTopList();
					}
				}
			}
		} 
		else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) 
		{
			for (int i = 0; i < activity.gameItems.size(); i++) {
				if ( ((String) activity.gameItems.get(i).get("packageName"))
						.equals(packageName)) {
					// Removing index i from both gameItems and the icon views keeps them aligned.
					// break stops after the first match.
					activity.gameItems.remove(i);	
					activity.removeIconAt( i );
					break;
				}
			}
		}
	}

}
