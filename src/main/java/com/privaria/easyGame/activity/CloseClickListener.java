/*
 * Click handler that finishes the guess list activity whenever its view is clicked.
 */
package com.privaria.easyGame.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener{

	final GuessListActivity activity;
	
	CloseClickListener(GuessListActivity base) {
		activity = base;
	}
	
    public void onClick(View v) {
   		activity.finish();
    }

}
