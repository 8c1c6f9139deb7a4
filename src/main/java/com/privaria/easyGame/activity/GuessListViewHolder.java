/*
 * Holds the views of one guess-list row, stored as the row view's tag so GuessListAdapter finds
 * them again when the row is reused.
 */
package com.privaria.easyGame.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class GuessListViewHolder {
	public ImageView icon;
	public TextView title;
	public TextView sizeInfo;
	public TextView info;
	public Button downloadButton;
	public ProgressBar progressBar;
	final GuessListActivity activity;
	
	public GuessListViewHolder(GuessListActivity guessListActivity){
		activity = guessListActivity;
	}
}
