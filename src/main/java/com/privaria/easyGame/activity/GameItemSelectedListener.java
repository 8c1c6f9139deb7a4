/*
 * Forwards gallery selection changes to the detail activity, which shows the entry at the selected
 * position. Clearing the selection does nothing.
 */
package com.privaria.easyGame.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class GameItemSelectedListener implements AdapterView.OnItemSelectedListener {

	final GameDetailActivity activity;
	
	GameItemSelectedListener(GameDetailActivity base) {
		activity = base;
	}
	
    public void onItemSelected(AdapterView parent, View v, int position, long id) {
    	Log.v(GameDetailActivity.TAG, "setOnItemSelectedListener position :"+position);
    	activity.showDetailAt(position);
    }

    public void onNothingSelected(AdapterView parent){
    
    }

}
