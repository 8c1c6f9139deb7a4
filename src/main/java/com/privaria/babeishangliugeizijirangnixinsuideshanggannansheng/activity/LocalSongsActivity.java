package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.adapter.MusicAdapter;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.service.MusicService;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.utils.MusicLoader;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.utils.MyApplication;

import java.util.List;

/**
 * "My music": the phone's mp3 files from the media store, with a tick per song.
 */
public class LocalSongsActivity extends Activity {
	private ListView localListView = null;
	private ImageView allButton = null;
	private ImageView returnButton = null;
	private List localList = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.local_songs);
		MyApplication.getInstance().addActivity(this);
		localListView = (ListView) findViewById(R.id.listLocalSongs);
		// A null result leaves the list empty with no item clicks. The buttons below are still
		// wired either way.
		localList = MusicLoader.loadLocalMusic(this);
		if (localList != null) {
			localListView.setAdapter(new MusicAdapter(this, localList,
					localListView));
			localListView
					.setOnItemClickListener(new LocalSongsItemClickListener(this));
		}
		allButton = (ImageView) findViewById(R.id.imgAll_local);
		allButton.setOnTouchListener(new LocalSongsPlayAllTouchListener(this));
		returnButton = (ImageView) findViewById(R.id.imgLocalReturn);
		returnButton.setOnTouchListener(new LocalSongsBackTouchListener(this));
	}

	/** Makes the local songs the play list and has the service play the one at position. */
	void playSongAt(int position) {
		// When the list is missing or empty, the current play list and playback stay unchanged.
		if ((localList == null) || (localList.size() == 0)) {
			return;
		}
		// The play list is replaced before the service starts, so the id below is an index into
		// localList.
		MusicLoader.setMusicList(localList);
		MusicLoader.setRoot("local", "local");
		MusicLoader.setEnabled(true);
		Intent intent = new Intent(this, MusicService.class);
		// The service is started with a play request and the index of the chosen song.
		intent.putExtra("play", "play");
		intent.putExtra("id", position);
		startService(intent);
	}
}
