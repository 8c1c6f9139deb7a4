package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.model.SongInfo;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.service.MusicService;

import java.util.List;

/**
 * Rows of the play list; the song at MusicService.playingIndex is highlighted.
 */
public class PlaylistAdapter extends BaseAdapter {
	Context context;
	private List items;

	public PlaylistAdapter(Context context, List items, ListView listView) {
		this.context = context;
		this.items = items;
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
		// A row's id is its position, so ids change when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled row when the list offers one.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.playing_item, null);
		}

		// items must hold SongInfo objects, or this cast fails.
		SongInfo si = (SongInfo) items.get(position);

		TextView songname = (TextView) convertView
				.findViewById(R.id.playing_item_name);
		songname.setText(si.getTitle());

		TextView singername = (TextView) convertView
				.findViewById(R.id.playing_item_singer);
		singername.setText(si.getSinger());

		LinearLayout li = (LinearLayout) convertView
				.findViewById(R.id.llPlayingItem);

		// Both branches set every color. A recycled row would otherwise keep the highlight of the
		// song it last showed.
		if (position == MusicService.playingIndex) {
			songname.setTextColor(Color.rgb(255, 255, 255));
			singername.setTextColor(Color.rgb(255, 255, 255));
			li.setBackgroundColor(Color.rgb(113, 113, 113));
		} else {
			songname.setTextColor(Color.rgb(0, 0, 0));
			singername.setTextColor(Color.rgb(70, 70, 70));
			li.setBackgroundColor(Color.rgb(239, 239, 239));
		}
		return convertView;
	}
}
