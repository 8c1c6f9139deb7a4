package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.model.SongInfo;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.utils.MusicLoader;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.utils.PlayerHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Plays MusicLoader's list in the background. Every control sends it an Intent with a "play"
 * action (play, pause, playing, next, provious) and an "id" song index; the state is kept in
 * static fields for the screens and sent as "com.easyting.*" broadcasts.
 */
public class MusicService extends Service {
	String tag = "MusicService";
	// The current song's index under the names its readers use; setSong keeps them equal
	public static int songIndex = 0;
	public static int songId = 0;
	public static int playingIndex = 0;
	public static int currentIndex = 0;
	public static boolean isPlaying = false;
	public static boolean isLoading = false;
	public static int currentTime = 0;
	public static int totalTime = 0;
	public static int bufferProgress = 0;
	public static String currentUrl = null;
	public static MediaPlayer player = null;
	public static PlayerHolder controller = null;
	// Song indexes in the order random mode plays them
	private static List randomOrder = null;
	boolean wasPlaying = false;
	boolean interruptedByCall = false;
	Handler handler = new Handler();
	Runnable progressTask = new ProgressTask(this);
	private SeekBarReceiver seekBarReceiver;
	private StopOnUnmountReceiver unmountReceiver;
	private CallStateListener callStateListener;

	public static String formatTime(int time) {
		// For example, 125000 ms gives "02:05". Minutes are not capped, so 3600000 ms gives
		// "60:00".
		int seconds = time / 1000;
		return String.format("%02d:%02d", seconds / 60, seconds % 60);
	}

	public static void stopMusic(Context context) {
		if (controller != null) {
			controller.stop();
		}
	}

	/** Starts a new random order beginning with the song at index. */
	public static void setPlayMode(int index, boolean shuffle) {
		if (shuffle && MusicLoader.getMusicList() != null) {
			randomOrder = new ArrayList();
			for (int i = 0; i < MusicLoader.getMusicList().size(); i++) {
				randomOrder.add(i);
			}
			Collections.shuffle(randomOrder);
			// remove(Integer) removes the value, not the position. For example, shuffled [2,0,3,1]
			// with index 3 becomes [3,2,0,1].
			randomOrder.remove(Integer.valueOf(index));
			randomOrder.add(0, index);
		}
	}

	/**
	 * The song after (step 1) or before (step -1) index: the list order in loop modes, randomOrder
	 * in random mode, skipping unticked songs and wrapping around.
	 */
	static int stepIndex(int index, int step) {
		List list = MusicLoader.getMusicList();
		// The list must not be empty. onStartCommand returns early when it is.
		int size = list.size();
		// The random order is rebuilt when it is missing or the list's length has changed.
		if (MusicLoader.getPlayMode() == 2 && (randomOrder == null || randomOrder.size() != size)) {
			setPlayMode(index, true);
		}
		int i = index;
		do {
			if (MusicLoader.getPlayMode() == 2) {
				// Steps from i's place in randomOrder. Adding size keeps the result non-negative:
				// size 4, place 0, step -1 gives (0-1+4)%4 = 3.
				i = (Integer) randomOrder.get((randomOrder.indexOf(i) + step + size) % size);
			} else {
				i = (i + step + size) % size;
			}
		} while (((SongInfo) list.get(i)).getChecked() == 0 && i != index);
		return i;
	}

	static void setSong(int index) {
		songIndex = index;
		songId = index;
		playingIndex = index;
		currentIndex = index;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		controller = new PlayerHolder(this, new SongCompletionListener(this));
		seekBarReceiver = new SeekBarReceiver(this);
		registerReceiver(seekBarReceiver, new IntentFilter("com.easyting.seekbar"));
		unmountReceiver = new StopOnUnmountReceiver(this);
		IntentFilter unmountFilter = new IntentFilter();
		unmountFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
		unmountFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
		unmountFilter.addAction(Intent.ACTION_MEDIA_EJECT);
		unmountFilter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
		unmountFilter.addAction(Intent.ACTION_MEDIA_SHARED);
		// Media broadcasts carry a file: data URI, and without this scheme the filter would not
		// match them.
		unmountFilter.addDataScheme("file");
		registerReceiver(unmountReceiver, unmountFilter);
		callStateListener = new CallStateListener(this);
		((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(callStateListener,
				PhoneStateListener.LISTEN_CALL_STATE);
		// Removed again in onDestroy.
		handler.post(progressTask);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent == null || MusicLoader.getMusicList() == null || MusicLoader.getMusicList().size() == 0) {
			// A sticky restart delivers a null intent, and that intent is ignored here.
			return START_STICKY;
		}
		String action = intent.getStringExtra("play");
		// A missing id means song 0.
		int id = intent.getIntExtra("id", 0);
		Log.i(tag, "play " + action + " id " + id);
		if ("play".equals(action)) {
			setSong(id);
			play();
		} else if ("pause".equals(action)) {
			controller.pause();
			isPlaying = false;
		} else if ("playing".equals(action)) {
			// Resumes an existing player. With no player, the current song starts from the
			// beginning.
			if (PlayerHolder.player != null) {
				controller.resume();
			} else {
				play();
			}
		} else if ("next".equals(action)) {
			setSong(stepIndex(id, 1));
			play();
		} else if ("provious".equals(action)) {
			setSong(stepIndex(id, -1));
			play();
		}
		return START_STICKY;
	}

	/** Starts the song at songIndex from the beginning. */
	void play() {
		SongInfo song = (SongInfo) MusicLoader.getMusicList().get(songIndex);
		currentUrl = song.getUrl();
		currentTime = 0;
		// The length comes from the list's duration in milliseconds, not from the player.
		totalTime = (int) song.getDuration();
		controller.play(currentUrl);
		sendBroadcast(new Intent("com.easyting.current"));
	}

	/** After a song ends: the same one again in loop-one mode, else the next one. */
	void playNext() {
		// In mode 1 songIndex stays unchanged, so the same song plays again.
		if (MusicLoader.getPlayMode() != 1) {
			setSong(stepIndex(songIndex, 1));
		}
		play();
		sendBroadcast(new Intent("com.easyting.compelete"));
	}

	@Override
	public void onDestroy() {
		// Stops the progress updates first, so none runs after teardown.
		handler.removeCallbacks(progressTask);
		unregisterReceiver(seekBarReceiver);
		unregisterReceiver(unmountReceiver);
		((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(callStateListener,
				PhoneStateListener.LISTEN_NONE);
		super.onDestroy();
	}
}
