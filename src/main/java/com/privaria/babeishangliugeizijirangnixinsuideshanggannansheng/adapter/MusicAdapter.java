/*
 * Binds a list of SongInfo objects to music_item rows of a ListView. Each row shows title, singer
 * and a mm:ss duration. The row whose url matches MusicService.currentUrl is coloured to stand
 * out. Each row also gets an add or remove icon, whose clicks go to a MusicCheckListener that
 * flips the song's checked flag and saves it. getView casts every item to SongInfo, so the list
 * must hold only that type.
 */
package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.model.SongInfo;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.service.MusicService;

import java.util.List;

public class MusicAdapter extends BaseAdapter {
	/**
	 * Package-visible so MusicCheckListener can open a LocalSongsStore with it.
	 */
	Context context;
	String tag = "MusicAdapter";
	private ListView listView;
	private List items;

	public MusicAdapter(Context context, List items, ListView listView) {
		this.context = context;
		this.items = items;
		this.listView = listView;
	}

	// Formats a duration in milliseconds as mm:ss.
	public String formatDuration(int duration) {
		// Minutes are not wrapped at the hour (hours is unused), so 3,725,000 ms is shown as
		// "62:05", as MusicService.formatTime shows it.
		int hours, minutes, seconds, millis;
		// Integer division truncates: 125,999 ms gives 125 seconds, then 2 minutes, shown as
		// "02:05".
		millis = duration;
		seconds = millis / 1000;
		minutes = seconds / 60;
		hours = minutes / 60;
		return String.format("%02d:%02d", minutes,
				seconds % 60);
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
		// The position serves as the id, so an id follows the slot, not the song, when the list
		// changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A recycled view keeps the texts, colours, icon and listener of its previous song until
		// each is set again below.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.music_item, null);
		}

		SongInfo si = (SongInfo) items.get(position);

		TextView songname = (TextView) convertView
				.findViewById(R.id.music_item_name);
		songname.setText(si.getTitle());

		TextView singername = (TextView) convertView
				.findViewById(R.id.music_item_singer);
		singername.setText(si.getSinger());

		TextView songDuration = (TextView) convertView
				.findViewById(R.id.music_item_time);
		songDuration.setText(formatDuration((int) si.getDuration()));

		LinearLayout li = (LinearLayout) convertView
				.findViewById(R.id.llLocalItem);

		// Highlight the song that is currently playing.
		if (MusicService.currentUrl != null) {
			// Compared without regard to case; si.getUrl() must not be null here.
			if (si.getUrl().equalsIgnoreCase(MusicService.currentUrl)) {
				songname.setTextColor(Color.rgb(255, 255, 255));
				singername.setTextColor(Color.rgb(255, 255, 255));
				songDuration.setTextColor(Color.rgb(255, 255, 255));
				li.setBackgroundColor(Color.rgb(113, 113, 113));
			} else {
				songname.setTextColor(Color.rgb(0, 0, 0));
				singername.setTextColor(Color.rgb(70, 70, 70));
				songDuration.setTextColor(Color.rgb(70, 70, 70));
				li.setBackgroundColor(Color.rgb(239, 239, 239));
			}
		}

		ImageView checked = (ImageView) convertView
				.findViewById(R.id.music_item_checked);
		// A value of 1 shows the remove icon; any other value shows the add icon.
		if (si.getChecked() == 1) {
			checked.setBackgroundResource(R.drawable.local_list_remove);
		} else {
			checked.setBackgroundResource(R.drawable.local_list_add);
		}

		// A new listener per bind holds the song now in this row, replacing the one a recycled
		// view carried.
		checked.setOnClickListener(new MusicCheckListener(this, si));
		
		return convertView;

	}

}
