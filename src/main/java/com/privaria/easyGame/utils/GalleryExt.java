/*
 * A Gallery that turns a fling into a one-item step by replaying it as a D-pad key press instead
 * of a free scroll. A finger moving right (end X greater than start X) becomes DPAD_LEFT, which
 * moves to the previous item, and a finger moving left becomes DPAD_RIGHT.
 */
package com.privaria.easyGame.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

public class GalleryExt extends Gallery {
    public GalleryExt(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    private boolean isSwipeRight(MotionEvent e1, MotionEvent e2)
    {
        return e2.getX() > e1.getX();
    }

    private boolean isSwipeLeft(MotionEvent e1, MotionEvent e2)
    {
        return e2.getX() < e1.getX();
    }
    public GalleryExt(Context context)
    {
        super(context);
    }
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

        boolean eventConsumed = false;

        // Only the X positions of the fling's start and end events decide the direction; velocity
        // is ignored. Example: from x 300 to x 120 is a left swipe, so DPAD_RIGHT is sent.
        if (isSwipeRight(e1, e2))
        {
            Log.e("shen", "KEYCODE_DPAD_LEFT");
            // No KeyEvent object is available here, so null is passed with the key code.
            onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
            eventConsumed = true;
        }
        else if (isSwipeLeft(e1, e2))
        {
            onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
            Log.e("shen", "KEYCODE_DPAD_RIGHT");

            eventConsumed = true;
        } else {
            // If both X positions are equal, the fling is left unconsumed and false is returned.
            Log.e("shen", "no dispatch");
        }

        return eventConsumed;

    }
}
