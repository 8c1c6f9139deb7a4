/*
 * Adds or removes one SongItem in the TopList table when its icon is clicked. An unchecked item is
 * inserted with its name, url, image and singer, and a checked one is deleted by url. The icon and
 * the in-memory flag change with it.
 */
package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.adapter;

import android.view.View;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.model.SongItem;

class TopItemClickListener implements View.OnClickListener {
	final TopListAdapter adapter;
	private final SongItem item;

	TopItemClickListener(TopListAdapter adapter,
			SongItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		TopListStore topDao = new TopListStore(adapter.context);
		topDao.open();

		if (item.isChecked()) {
			v.setBackgroundResource(R.drawable.top_item_unchecked);
			item.setChecked(false);
			topDao.removeByUrl(item.getUrl());
		} else {
			v.setBackgroundResource(R.drawable.top_item_checked);
			item.setChecked(true);
			// The singer is stored in the detial column.
			topDao.addTop(item.getName(), item.getUrl(), item.getImage(), item.getSinger());
		}
		topDao.close();
	}

}
