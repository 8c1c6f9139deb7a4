/*
 * Per-row cache of the views in a ranking list item. The adapter fills these fields once after
 * inflating a row and keeps the holder as the row's tag for reuse.
 */
package com.privaria.easyGame.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 
 * 下载列表中的每一项应用信息中，保存用于显示图标，文字，和下载按钮等的listView的item的界面的类
 */
public final class RankHotGamesViewHolder {
	final RankHotGamesActivity activity;

	public RankHotGamesViewHolder(RankHotGamesActivity activity) {
		this.activity = activity;
	}

	public ImageView icon;
	public TextView title;
	public TextView sizeInfo;
	public TextView info;
	public ProgressBar progressBar;
	public Button downloadButton;
}
