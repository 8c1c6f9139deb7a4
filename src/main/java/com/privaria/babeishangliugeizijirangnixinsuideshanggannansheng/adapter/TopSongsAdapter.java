package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.model.SongInfo;

import java.util.List;

/**
 * Rows of one chart's song list: title and singer.
 */
public class TopSongsAdapter extends BaseAdapter {
	Context context;
	private ListView listView;
	private List items;

	public TopSongsAdapter(Context context, List items, ListView listView) {
		this.context = context;
		this.items = items;
		this.listView = listView;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled row when the list offers one.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.top_songs_item, null);
		}
		// items must hold SongInfo objects, or this cast fails.
		SongInfo si = (SongInfo) items.get(position);
		TextView songname = (TextView) convertView
				.findViewById(R.id.top_songs_item_name);
		// Title and singer are set on every call, because a recycled row still shows the texts of
		// its previous song.
		songname.setText(si.getTitle());
		TextView singername = (TextView) convertView
				.findViewById(R.id.top_songs_item_singer);
		singername.setText(si.getSinger());
		return convertView;
	}
}
