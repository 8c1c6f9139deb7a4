package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.model.SongInfo;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.service.MusicService;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.utils.MusicLoader;

/**
 * Screens with the bottom playback panel (layout "panel"): previous, play/pause, next, play mode,
 * progress and the song info that opens the player. The static views are those of the screen
 * resumed last, which follows the service's broadcasts while it is resumed.
 */
public class BaseActivity extends Activity {
	/**
	 * Each subclass logs under its own class name.
	 */
	final String TAG = getClass().getSimpleName();
	/**
	 * These are static so the receiver can reach the panel of whichever screen is resumed. They
	 * are null until the first onResume.
	 */
	public static ImageView previousButton = null;
	public static ImageView playPauseButton = null;
	public static ImageView nextButton = null;
	public static ImageView modeButton = null;
	public static SeekBar progressBar = null;
	static TextView songNameView = null;
	static TextView singerView = null;
	Handler handler = new Handler();
	Runnable resetRunnable = new PanelResetRunnable(this);
	/**
	 * The click handler stores both of these fields before it posts resetRunnable, and
	 * PanelResetRunnable reads them.
	 */
	View lastPressedView = null;
	int lastPressedIcon = 0;
	private PanelBroadcastReceiver panelReceiver = null;

	void showNote(int resId) {
		Toast.makeText(this, getResources().getString(resId), Toast.LENGTH_SHORT).show();
	}

	/** Shows the play state on the play button and, on the home screen, the playing icon. */
	static void showPlayState(boolean playing) {
		// This needs a screen that has been resumed, since onResume is the only place
		// playPauseButton is set.
		playPauseButton.setBackgroundResource(playing ? R.drawable.panel_pause : R.drawable.panel_play);
		// Only the home screen shows the playing icon. The old icon is always stopped first, so at
		// most one runs.
		if (MainActivity.resumed) {
			MainActivity.stopPlayingIcon();
			if (playing) {
				MainActivity.startPlayingIcon();
			}
		}
	}

	/** Shows the title and singer of the song at MusicService.playingIndex. */
	static void showSong() {
		// If no list is loaded, or the index is past its end, the old title and singer stay on
		// screen.
		if (MusicLoader.getMusicList() != null && MusicService.playingIndex < MusicLoader.getMusicList().size()) {
			SongInfo song = (SongInfo) MusicLoader.getMusicList().get(MusicService.playingIndex);
			songNameView.setText(song.getTitle());
			singerView.setText(song.getSinger());
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The panel is bound here, after the subclass's setContentView, and again on every return
		// so the static views belong to this screen.
		previousButton = (ImageView) findViewById(R.id.panel_previous);
		previousButton.setOnClickListener(new PreviousButtonClickListener(this));
		playPauseButton = (ImageView) findViewById(R.id.panel_play);
		playPauseButton.setOnClickListener(new PlayPauseClickListener(this));
		nextButton = (ImageView) findViewById(R.id.panel_next);
		nextButton.setOnClickListener(new NextButtonClickListener(this));
		modeButton = (ImageView) findViewById(R.id.panel_mode);
		modeButton.setOnClickListener(new PlayModeClickListener(this));
		findViewById(R.id.panel_info).setOnClickListener(new PlayerOpenClickListener(this));
		progressBar = (SeekBar) findViewById(R.id.panel_progress);
		progressBar.setOnSeekBarChangeListener(new ProgressSeekBarListener(this));
		songNameView = (TextView) findViewById(R.id.panel_song_name);
		singerView = (TextView) findViewById(R.id.panel_song_singer);
		// Play mode 0 means loop all, 1 means loop one, 2 means random.
		if (MusicLoader.getPlayMode() == 0)
			modeButton.setBackgroundResource(R.drawable.panel_circle_all);
		else if (MusicLoader.getPlayMode() == 1)
			modeButton.setBackgroundResource(R.drawable.panel_circle_one);
		else
			modeButton.setBackgroundResource(R.drawable.panel_random);
		// The state is drawn at once because broadcasts sent while the screen was paused were
		// never received.
		showPlayState(MusicService.isPlaying);
		showSong();
		// A new receiver is made on each resume, paired with the unregister in onPause.
		panelReceiver = new PanelBroadcastReceiver();
		IntentFilter panelFilter = new IntentFilter("com.easyting.progress");
		panelFilter.addAction("com.easyting.button");
		panelFilter.addAction("com.easyting.current");
		registerReceiver(panelReceiver, panelFilter);
	}

	@Override
	protected void onPause() {
		// Once unregistered, a paused screen stops drawing onto the static views, which the next
		// resumed screen now owns.
		unregisterReceiver(panelReceiver);
		// A reset still pending is dropped so that it cannot run after the pause.
		handler.removeCallbacks(resetRunnable);
		super.onPause();
	}
}
