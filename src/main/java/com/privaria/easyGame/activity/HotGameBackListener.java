/*
 * Back button handler that finishes HotGameActivity when tapped.
 */
package com.privaria.easyGame.activity;

import android.view.View;

class HotGameBackListener implements View.OnClickListener {
	final HotGameActivity activity;
	
	HotGameBackListener(HotGameActivity hotGameActivity){
		activity = hotGameActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
