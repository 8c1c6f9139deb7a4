/*
 * Caches one rank-add row's icon, title and button views, so getView need not look them up again
 * on recycled rows.
 */
package com.privaria.easyGame.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public final class RankAddGamesViewHolder {
    public ImageView icon;
    public TextView title;
    public Button button;
    final RankAddGamesActivity activity;

	public RankAddGamesViewHolder( final RankAddGamesActivity activity ) 
	{
		this.activity = activity;
	}
}
