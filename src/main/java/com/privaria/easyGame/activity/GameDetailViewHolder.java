/*
 * Holds the image view of one gallery item; it is stored as the item view's tag so the view can be
 * reused.
 */
package com.privaria.easyGame.activity;

import android.widget.ImageView;

public final  class GameDetailViewHolder {
	final GameDetailActivity activity;
	public ImageView iconView;
	
	
    public  GameDetailViewHolder(GameDetailActivity newActivity){
    	activity = newActivity;
    } 
}
