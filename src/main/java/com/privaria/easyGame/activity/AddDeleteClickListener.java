/*
 * Toggles whether the game type at one list position is saved, for the add/delete button on each
 * row of the rank-add list. Each click asks AppUtils.hasGame about the row's bigIcon, then deletes
 * that entry or saves it under topType or columeType, and relabels the button to match.
 */
package com.privaria.easyGame.activity;

import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;

class AddDeleteClickListener implements View.OnClickListener
{
	
	public AddDeleteClickListener( final RankAddGamesActivity activity, int pos, boolean flag )
	{		
		this.flag = false;	
		lock = new Object();

		this.activity = activity;
		this.position = pos;
		// flag is only logged in onClick. The saved state is read again from AppUtils on every
		// click, not taken from this value.
		this.flag = flag;
	}
	
	final RankAddGamesActivity activity;
	
	private int position;
	private boolean flag;
	private Object lock;
	
	public void onClick(View button) {		
		
		// The lock belongs to this listener, so it serializes clicks on this one instance only.
		// The button stays disabled while the toggle runs and is enabled again at the end.
		synchronized( lock )
		{
			button.setEnabled(false);
			button.setBackgroundResource(R.drawable.yixiazai);
			Button b = (Button) button;
			Log.v("RankAddGamesActivity", "onClick mFlag " + flag);
			Log.v("RankAddGamesActivity", "onClick pos =" + position);
			if ( AppUtils.hasGame(activity.games.get(position).bigIcon, activity ) )
			{
				b.setText( R.string.str_add );
				button.setBackgroundResource(R.drawable.yixiazai);
				
				activity.imageUrl = activity.games.get(position).icon;
				AppUtils.deleteGame(activity.games.get(position).bigIcon, activity );
			} else {
				b.setText( R.string.str_delete );
				button.setBackgroundResource(R.drawable.yitianjia);
				Log.v("RankAddGamesActivity", "mAddType = " + activity.rankName);
				// Rank names ending in "bangdan" save under AppUtils.topType and all others under
				// AppUtils.columeType. The other arguments are the same in both calls.
				if( activity.rankName.endsWith( "bangdan" ) ) {
					AppUtils.saveGame(
							null, 
							activity.games.get(position).type, 
							activity.games.get(position).bigIcon, 
							null, 
							AppUtils.topType, 
							activity,
							activity.games.get(position).id);
				} else {
					AppUtils.saveGame(
							null, 
							activity.games.get(position).type, 
							activity.games.get(position).bigIcon, 
							null, 
							AppUtils.columeType, 
							activity, 
							activity.games.get(position).id);
				}
			}
			
			button.setEnabled(true);
		}
	}
	

}
