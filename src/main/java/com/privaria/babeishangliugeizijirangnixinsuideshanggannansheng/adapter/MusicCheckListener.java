/*
 * Flips one song's checked flag when its icon is clicked. It swaps the icon, updates the SongInfo
 * in memory and writes the new value to LocalSongsStore by url.
 */
package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.adapter;

import android.view.View;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.model.SongInfo;

class MusicCheckListener implements View.OnClickListener {
	final MusicAdapter adapter;
	private final SongInfo song;

	MusicCheckListener(MusicAdapter adapter,
			SongInfo song) {
		this.adapter = adapter;
		this.song = song;
	}

	@Override
	public void onClick(View v) {
		// The store's connection is static, so the close below also ends it for any other
		// LocalSongsStore user.
		LocalSongsStore songsDao = new LocalSongsStore(adapter.context);
		songsDao.open();

		if (song.getChecked() == 1) {
			v.setBackgroundResource(R.drawable.local_list_add);
			song.setChecked(0);
			songsDao.updateSong(song.getName(), song.getUrl(), 0);
		} else {
			v.setBackgroundResource(R.drawable.local_list_remove);
			song.setChecked(1);
			songsDao.updateSong(song.getName(), song.getUrl(), 1);
		}
		songsDao.close();
	}

}
