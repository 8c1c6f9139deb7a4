/*
 * On message 0, closes the gap left by a removed icon in the static pageViews grid. Other message
 * codes go only to the base handler.
 */
package com.privaria.easyGame.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

class IconAnimationHandler extends Handler
{
	IconAnimationHandler( final MyGameActivity activity )
	{
		this.activity = activity;
	}
	
	final MyGameActivity activity;
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:

			// Closes the gap left by the removed icon, whose index is msg.arg1. Each later icon slides
			// from its own place into the slot before it, over 500 ms.
			MyGameActivity.pageViews[msg.arg1].setVisibility( View.GONE );
			for (int m = msg.arg1; m < MyGameActivity.iconCount - 1; m++) 
			{						
				int left1 = MyGameActivity.pageViews[m].getLeft();
				int top1 = MyGameActivity.pageViews[m].getTop();
				int left2 = MyGameActivity.pageViews[m+1].getLeft();
				int top2 = MyGameActivity.pageViews[m+1].getTop();

				// The animation starts at view m+1's offset from slot m and ends at zero, while
				// the new margins place it at slot m. It therefore appears to slide from its old
				// spot. Example: left1=0 and left2=103 start it 103 px to the right.
				TranslateAnimation myTranslateAnimation = new TranslateAnimation(left2 - left1, 0, top2 - top1, 0);
				myTranslateAnimation.setDuration( 500 );
				myTranslateAnimation.setFillAfter(true);
				MyGameActivity.pageViews[m+1].startAnimation(myTranslateAnimation); 
				
				// Each icon is a fixed 103 by 130 box positioned only by its top-left margins.
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(103, 130);  
				lp.setMargins(left1, top1, 0, 0);
				MyGameActivity.pageViews[m+1].setLayoutParams(lp);  	
			}					

			// Redraws the flipper so the moved icons show.
			activity.pageFlipper.invalidate();
			
			break;
		}
		super.handleMessage(msg);
	}
}
