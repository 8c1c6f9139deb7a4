package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.service.MusicService;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.utils.AsyncImageLoader;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.utils.MusicLoader;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.utils.MyApplication;

import java.io.InputStream;
import java.util.List;

/**
 * The songs of one chart (or of the app's own album), loaded from the chart's song-list url.
 */
public class TopSongsActivity extends Activity {
	private String tag = "TopSongsActivity";
	String listUrl = null;
	private String listName = null;
	ListView songsListView;
	private List songList = null;
	private ProgressDialog progressDialog = null;
	private AsyncImageLoader imageLoader = new AsyncImageLoader();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.top_songs);
		MyApplication.getInstance().addActivity(this);
		Intent intent = getIntent();
		listName = intent.getStringExtra("name");
		listUrl = intent.getStringExtra("url");
		((TextView) findViewById(R.id.textTopSongsName)).setText(listName);
		((TextView) findViewById(R.id.textTopSongsDetail)).setText(intent
				.getStringExtra("detial"));
		ImageView songImage = (ImageView) findViewById(R.id.imgTopSongs);
		Drawable cachedImage = imageLoader.loadDrawable(
				intent.getStringExtra("image"), new SongImageCallback(this,
						songImage));
		// A non-null drawable is shown at once. SongImageCallback is handed the view for an image
		// that arrives later.
		if (cachedImage != null) {
			songImage.setImageDrawable(cachedImage);
		}
		findViewById(R.id.imgTopSongsReturn).setOnTouchListener(
				new TopSongsBackTouchListener(this));
		findViewById(R.id.imgAll_top).setOnTouchListener(
				new TopSongsPlayAllTouchListener(this));
		showProgress();
		new TopSongsLoadTask(this).execute(new String[] { listUrl });
	}

	/** Runs on the load task's thread; null when the list cannot be read. */
	List parseSongs(String url) {
		try {
			InputStream is = MusicLoader.openUrlStream(url);
			// Kept in the field, because playSongAt hands this same list to the service.
			songList = MusicLoader.loadMusicFromStream(is);
			is.close();
		} catch (Exception e) {
			Log.e(tag, "parseSongs " + url + " " + e);
			// Null makes the caller report an error. playSongAt then does nothing until a retry
			// succeeds.
			songList = null;
		}
		return songList;
	}

	void showProgress() {
		progressDialog = ProgressDialog.show(this, null, getResources()
				.getText(R.string.loading_wait));
	}

	void hideProgress() {
		if ((progressDialog != null) && (progressDialog.isShowing())) {
			progressDialog.dismiss();
		}
	}

	void showNetworkError() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.hint);
		builder.setMessage(R.string.query_retry);
		builder.setPositiveButton(R.string.ok,
				new TopSongsNetworkErrorClickListener(this));
		builder.setNegativeButton(R.string.menu_quit,
				new TopSongsQuitDialogListener(this));
		builder.create().show();
	}

	/** Loads again when there is a network; otherwise asks again before retrying. */
	void retryLoad() {
		if (MyApplication.getInstance().isNetworkConnected(this)) {
			showProgress();
			new TopSongsLoadTask(this).execute(new String[] { listUrl });
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.hint);
			builder.setMessage(R.string.query_retry);
			builder.setPositiveButton(R.string.ok,
					new TopSongsRetryClickListener(this));
			builder.setNegativeButton(R.string.menu_quit,
					new TopSongsFinishDialogListener(this));
			builder.create().show();
		}
	}

	/** Makes this chart the play list and has the service play the song at position. */
	void playSongAt(int position) {
		// Ignores taps before the list has loaded, after a failed load, or when the chart has no
		// songs.
		if ((songList == null) || (songList.size() == 0)) {
			return;
		}
		// The list and root must be set before starting the service, because the service reads
		// MusicLoader's list.
		MusicLoader.setMusicList(songList);
		MusicLoader.setRoot(listUrl, listName);
		MusicLoader.setEnabled(false);
		Intent intent = new Intent(this, MusicService.class);
		intent.putExtra("play", "play");
		// position indexes songList, which has just become the service's list.
		intent.putExtra("id", position);
		startService(intent);
	}
}
