/*
 * Horizontal row of bar images, one per level, where the bar at focusIndex uses the focused image.
 * setLevel rebuilds every bar, while setFocus only swaps images on the existing ones. setActivity
 * must be called before the first level change, because refreshBars creates each ImageView with
 * that activity as its context.
 */
package com.privaria.easyGame.utils;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;

public class IndicatorBarView extends LinearLayout {
	private final String tag = "IndicatorBarView";
	private final int initialLevel = -1;
	/**
	 * Valid levels are 0 to 12 inclusive; setLevel rejects anything outside this range.
	 */
	private final int maxLevel = 12;
	private int focusIndex = -1;  
	private int level = 0;
    private Activity activity;
	
	
	public IndicatorBarView(Context context) {
		super(context);
	}
	
	public IndicatorBarView(Context context, AttributeSet attrs) {     
		   super(context, attrs);
		   
	}  	
	
	protected void refreshBars() {
		this.removeAllViews();
		for (int i = 0; i < level; i++) {
			ImageView bar = new ImageView(activity);
			bar.setImageResource(R.drawable.indicator_bar_normal);
			this.addView(bar);
	
		}
		// getChildAt returns null for an index outside the children, including the initial -1, so
		// no bar is highlighted then. Example: with level 5 and focusIndex 7, all five bars stay
		// normal.
		if (this.getChildAt(focusIndex) != null) {
			((ImageView) this.getChildAt(focusIndex)).setImageResource(R.drawable.indicator_bar_focused);
		}
	}

	public void setActivity(Activity activity) {
	     this.activity=activity;
	}
	
	public boolean setLevel(int level) {
		boolean result = true;
		Log.d(tag, "level = " + level + "IndicatorBarView = " + this);
		// Passing the current level returns true without a rebuild. An out-of-range level keeps
		// the old bars and returns false.
		if (this.level != level ) {
			if (level <= maxLevel && level >= 0) {
				this.level = level;
				refreshBars();
			} else {
				Log.d(tag, "invalid level: level = " + level);
				result = false;
			}
		}
		return result;
	}

	protected void refreshFocus() {
		int count = this.getChildCount();
		for (int i = 0; i < count; i++) {
			((ImageView) this.getChildAt(i)).setImageResource(R.drawable.indicator_bar_normal);
		}
		if (this.getChildAt(focusIndex) != null) {
			((ImageView) this.getChildAt(focusIndex)).setImageResource(R.drawable.indicator_bar_focused);
		}
	}
	
	public boolean setFocus(int index) {
		boolean result = true;
		// The index may equal level, which has no bar. With level 4, index 4 is accepted but
		// refreshFocus leaves every bar normal.
		if (index <= this.level && index >= 0) {
			focusIndex = index;
			refreshFocus();
		} else {
			Log.d(tag, "invalid level: level = " + index);
			result = false;
		}
		return result;
	}
}
