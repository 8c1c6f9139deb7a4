/*
 * Drives the full-screen player. onStart takes the play list from MusicLoader, falling back to
 * local music, and picks the song index. It also sets the play, CD and loop icons and registers
 * three broadcast receivers. onResume then shows the song's title, times and index and loads its
 * lyrics. The progress receiver moves the time labels and seek bar, and the button receiver
 * switches play and loading icons through the static helpers. The lyric task is posted on the
 * shared static handler after lyrics load and removed in onPause. Horizontal flings switch the
 * ViewFlipper between its two lyric pages.
 */
package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.model.SongInfo;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.service.MusicService;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.utils.LrcParser;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.utils.LrcLine;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.utils.LrcView;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.utils.MusicLoader;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.utils.MyApplication;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.utils.PlayerHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen player screen. Several views are static so that the static helpers and the receiver
 * classes can update the UI that the most recent onCreate built; each instance keeps its own receivers.
 */
public class PlayerActivity extends Activity implements GestureDetector.OnGestureListener
{
	TextView musicNameView;
	TextView singerView;
	TextView startTimeView;
	TextView endTimeView;
	private TextView orderView;
	private TextView mainLrcTextView;
	private ImageView lrcLeftView;	
	ImageView rewindButton;
	public static ImageView playButton;	
	ImageView forwardButton;
	ImageView loopButton;
	ImageView randomButton;	
	SeekBar seekBar;	
	public static ImageView cdImage;
	private static ImageView pbView = null;
	private static AnimationDrawable pbAnimation = null;	
	private MyProgressBroadCastReceiver progressReceiver = null;
	private SongChangeReceiver completeReceiver = null;	
	private MyButtonBroadCastReceiver buttonReceiver = null;	
	private ViewFlipper lrcFlipper = null;
	public static LrcView mainLrcView = null;
	public static LrcView lrcView = null;	
	/**
	 * Shared by every instance and by the static helpers; written by updatePlayState and by
	 * onStart.
	 */
	static Boolean isPlaying = false;
	/**
	 * Index into playList of the song on screen. onStart sets it, and showSong, showIndex and
	 * loadLyrics read it.
	 */
	static int currentIndex = 0;
	public static Boolean scrollEnabled = true;
	Handler buttonHandler = null;
	Runnable resetRunnable = null;
	ImageView lastPressedView = null;
	int lastPressedIcon = 0;
	private GestureDetector gestureDetector;	
	String tag = "PlayerActivity";
	/**
	 * Raw list of SongInfo shared by every instance; null until the first onStart fills it.
	 */
	static List playList;
	/**
	 * Starts empty, so getCurrentLineIndex finds no line until loadLyrics replaces it with the
	 * parser's lines.
	 */
	private List lyricLines = new ArrayList();
	/**
	 * Kept between calls: when no lyric line matches the position, getCurrentLineIndex returns the
	 * previous value.
	 */
	private int currentLine = 0;
	private int position = 0;
	private int duration = 0;
	public LrcParser lrcParser;
	/**
	 * One Handler for all instances; startLrcUpdates and stopLrcUpdates post and remove each
	 * instance's own task on it.
	 */
	static Handler handler = new Handler();
	Runnable lrcUpdateTask = new LrcUpdateTask(this);

	/**
	 * Switches the play button between the pause and play drawables and the CD image between start
	 * and pause, and mirrors the state in the static isPlaying. For example, true gives
	 * panel_pause plus player_cd_start.
	 */
	public static void updatePlayState(boolean isPlaying)
	{
		// Returns quietly when no onCreate has yet set the static views, such as a broadcast that
		// arrives before the screen exists.
		if(PlayerActivity.playButton == null || cdImage == null)
		{
			return;
		}
		if (isPlaying)
		{
			PlayerActivity.playButton.setBackgroundResource(R.drawable.panel_pause);
			PlayerActivity.cdImage.setImageResource(R.drawable.player_cd_start);
			PlayerActivity.isPlaying = true;
		}
		else
		{
			PlayerActivity.playButton.setBackgroundResource(R.drawable.panel_play);
			PlayerActivity.cdImage.setImageResource(R.drawable.player_cd_pause);
			PlayerActivity.isPlaying = false;
		}
	}

	/**
	 * While loading, hides the play button and shows pbView with its frame animation running; when
	 * loading ends, it does the reverse. It needs onCreate to have set playButton, pbView and
	 * pbAnimation first.
	 */
	public static void updateLoadingState(boolean isLoading)
	{
		if (isLoading)
		{
			PlayerActivity.playButton.setVisibility(View.GONE);
			PlayerActivity.pbView.setVisibility(View.VISIBLE);
			pbAnimation.start();
		}
		else
		{
			pbAnimation.stop();
			PlayerActivity.playButton.setVisibility(View.VISIBLE);
			PlayerActivity.pbView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Passing this as the listener sends flings that onTouchEvent feeds to the detector into
	 * onFling. It must run after setContentView, because the lookups need the inflated layout.
	 */
	private void initViews(){  
	    gestureDetector = new GestureDetector(this);  
	    lrcFlipper = (ViewFlipper)findViewById(R.id.vfLrc);  
	    mainLrcView = (LrcView)findViewById(R.id.lvPlayerMain);  
	    lrcView = (LrcView)findViewById(R.id.lvPlayerLrc);  
	  }

	/**
	 * Each receiver is stored in a field of this instance so unregisterReceivers can remove the same
	 * instances. Call it once per start and pair it with unregisterReceivers in onStop.
	 */
	public void registerReceivers()
	{
		progressReceiver = new MyProgressBroadCastReceiver(this);
		// Each filter matches one action string, so each receiver only gets the broadcasts sent
		// under its own action.
		IntentFilter progressFilter = new IntentFilter("com.easyting.progress");
		registerReceiver(progressReceiver, progressFilter);		
		completeReceiver = new SongChangeReceiver(this);
		IntentFilter completeFilter = new IntentFilter("com.easyting.compelete");
		registerReceiver(completeReceiver, completeFilter);		
		buttonReceiver = new MyButtonBroadCastReceiver(this);
		IntentFilter buttonFilter = new IntentFilter("com.easyting.button");
		registerReceiver(buttonReceiver, buttonFilter);		
	}

	/**
	 * Title and singer come from the play list entry, but the times and the buffer progress come
	 * from MusicService's static fields. songIndex must lie inside playList, or get throws.
	 */
	public void showSong(int songIndex)
	{
		SongInfo song = (SongInfo) playList.get(songIndex);
		this.musicNameView.setText(song.getTitle());
		this.singerView.setText(song.getSinger());
		this.startTimeView.setText(MusicService.formatTime(MusicService.currentTime));
		this.endTimeView.setText(MusicService.formatTime(MusicService.totalTime));
		// The secondary progress shows buffering; invalidate makes the seek bar redraw at once.
		this.seekBar.setSecondaryProgress(MusicService.bufferProgress);
		this.seekBar.invalidate();
	}

	/**
	 * Stops the music, then the service, then calls MyApplication's exitApp; the Quit menu item
	 * reaches it.
	 */
	public void stopPlayback(Context c)
	{
		MusicService.stopMusic(c);
		stopService(new Intent(c, MusicService.class));
		MyApplication.getInstance().exitApp();
	}

	public void unregisterReceivers()
	{
		// All three calls share one try block, so if the first throws (for example, a receiver
		// that was never registered), the later ones are skipped and the error is only printed.
		try
		{
			unregisterReceiver(progressReceiver);
			unregisterReceiver(completeReceiver);
			unregisterReceiver(buttonReceiver);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Builds a one-based "position/total" label, for example index 2 with savedCount 10 gives
	 * "3/10".
	 */
	public void showIndex(int index)
	{
		String indexStr = new StringBuilder(String.valueOf(index + 1)).append("/").append(MusicLoader.savedCount).
				toString();
		this.orderView.setText(indexStr);
	}

	// Finds the lyric line for the current playback position; 0 when nothing is playing
	public int getCurrentLineIndex()
	{

		// If isPlaying throws, for example because no player exists yet, the method treats it as
		// not playing and returns 0.
		int index = 0;
		boolean playing;
		try
		{
			playing = PlayerHolder.player.isPlaying();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			playing = false;
		}
		if (playing)
		{
			this.position = PlayerHolder.player.getCurrentPosition();
			this.duration = PlayerHolder.player.getDuration();
			// When position is not below duration, the scan is skipped and currentLine keeps its
			// last value.
			if (position < duration)
			{

				// Line i is chosen when the position lies strictly between its time and the next
				// line's time. For times 0, 5000 and 9000 with position 6000, i becomes 1.
				for (int i = 0; i < lyricLines.size(); i++)
				{

					if (i < lyricLines.size() - 1)
					{

						if (position < ((LrcLine) lyricLines.get(i)).getTime() && i == 0)
						{

							currentLine = i;
						}
						if (position > ((LrcLine) lyricLines.get(i)).getTime() &&
								position < ((LrcLine) lyricLines.get(i + 1)).
								getTime())
						{

							currentLine = i;
						}
					}
					// A position past the last line's time selects the last line. For example,
					// position 12000 with the times above gives 2. A position equal to any line's
					// time matches nothing and keeps the old value.
					if ((i == lyricLines.size() - 1) && (position > ((LrcLine)
							lyricLines.get(i)).getTime()))
					{

						currentLine = i;
					}
				}
			}
			index = currentLine;
		}

		return index;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Registers this screen with the application object.
		MyApplication.getInstance().addActivity(this);
		// The feature must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView( R.layout.player);
		musicNameView = (TextView) findViewById( R.id.music_name);
		singerView = ((TextView) findViewById(R.id.music_singer));
		startTimeView = ((TextView) findViewById(R.id.music_start_time));
		endTimeView = ((TextView) findViewById(R.id.music_end_time));
		orderView = ((TextView) findViewById(R.id.tvOrder));
		seekBar = ((SeekBar) findViewById(R.id.music_seekBar));
		rewindButton = ((ImageView) findViewById(R.id.music_rewind));
		// Static, so updatePlayState and updateLoadingState can reach the button from the
		// receivers.
		playButton = ((ImageView) findViewById(R.id.music_play));
		forwardButton = ((ImageView) findViewById(R.id.music_foward));
		loopButton = ((ImageView) findViewById(R.id.music_loop));
		randomButton = ((ImageView) findViewById(R.id.music_random));
		cdImage = ((ImageView) findViewById(R.id.imgCD));
		// Shows the stop image until onStart picks the start or pause image.
		cdImage.setImageResource(R.drawable.player_cd_stop);
		rewindButton.setOnClickListener(new PlayerClickListener(this));
		playButton.setOnClickListener(new PlayerClickListener(this));
		forwardButton.setOnClickListener(new PlayerClickListener(this));
		loopButton.setOnClickListener(new PlayerClickListener(this));
		randomButton.setOnClickListener(new PlayerClickListener(this));
		pbView = ((ImageView) findViewById(R.id.music_pb));
		// The music_pb background must be an AnimationDrawable, or this cast throws.
		pbAnimation = ((AnimationDrawable) pbView.getBackground());
		seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
		// Starts the bar full until the first progress broadcast sets the real percentage.
		seekBar.setProgress(100);
		mainLrcTextView = ((TextView) findViewById(R.id.textPlayerMainLrc));
		mainLrcTextView.setOnTouchListener(new ShowControlsTouchListener(this));
		lrcLeftView = ((ImageView) findViewById(R.id.imgPlayerLrcLeft));
		lrcLeftView.setOnTouchListener(new HideControlsTouchListener(this));
		// Creates the button-reset handler and runnable only once per instance.
		if ((buttonHandler == null) && (resetRunnable == null))
		{
			buttonHandler = new Handler();
			resetRunnable = new ResetButtonRunnable(this);
		}
		initViews();
	}

	public void loadLyrics()
	{
		if ((playList == null) || (playList.size() == 0))
		{
			return;
		}
		this.lrcParser = new LrcParser();
		// Loads lyrics by the current song's title and lyric URL. A new parser is built on every
		// call, and onResume calls this method each time.
		int result=this.lrcParser.loadLrc(((SongInfo)this.playList.get(currentIndex)).getTitle(),
				((SongInfo)this.playList.get(currentIndex)).getLrcUrl());
		this.lyricLines = this.lrcParser.getLines();
		
		// Both views get the parsed lines whatever loadLrc returns, and each one gets its own
		// fresh animation.
		mainLrcView.setLyrics(this.lyricLines);
		mainLrcView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.alpha_z));
		lrcView.setLyrics(this.lyricLines);
		lrcView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.alpha_z));

		// Only results other than -1 and -2 start the periodic lyric task.
		if((result!=-1)&&(result!=-2))
		{
			startLrcUpdates();
		}
	}

	/**
	 * The flipper has pages 0 and 1; showing the next page only happens from a page other than 1,
	 * so a swipe never wraps around.
	 */
	public void showNextLrcPage()
	{
		if (this.lrcFlipper.getDisplayedChild() != 1)
		{
			this.lrcFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));
			this.lrcFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_out));
			this.lrcFlipper.showNext();
		}
	}

	public void showPreviousLrcPage()
	{
		if (this.lrcFlipper.getDisplayedChild() != 0)
		{
			this.lrcFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_in));
			this.lrcFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_out));
			this.lrcFlipper.showPrevious();
		}
	}

	public boolean onCreateOptionsMenu(Menu menu)
	{
		// The item ids 0 and 1 must match the cases in onOptionsItemSelected.
		menu.add(0, 0, 0, R.string.menu_settings);
		menu.add(0, 1, 1, R.string.menu_quit);
		return true;
	}

	protected void onDestroy()
	{
		super.onDestroy();
	}

	public boolean onDown(MotionEvent e)
	{
		return false;
	}

	/**
	 * A left swipe of more than 100 px shows the next page, and a right swipe of more than 100 px
	 * shows the previous one. For example, x going from 400 to 250 gives 150 and the next page.
	 * Shorter swipes return false, so they stay unconsumed.
	 */
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
	{
		if (e1.getX() - e2.getX() > 100.0F)
		{
			showNextLrcPage();
		}
		else
		{
			if (e1.getX() - e2.getX() < -100.0F)
				showPreviousLrcPage();
			else
				return false;
		}
		return true;
	}

	public void onLongPress(MotionEvent e)
	{
		
	}

	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
		case 0:
			startActivity(new Intent(this, SettingsActivity.class));
			break;
		case 1:
			stopPlayback(this);
		}
		return true;
	}

	protected void onPause()
	{
		// Stops lyric updates while the screen is hidden; onResume reloads the lyrics, which can
		// start them again.
		stopLrcUpdates();
		super.onPause();
	}

	protected void onResume()
	{
		super.onResume();
		// With no songs there is nothing to show, so the labels and lyrics stay as they are.
		if ((playList == null) || (playList.size() <= 0))
		{
			return;
		}
		showSong(currentIndex);
		showIndex(currentIndex);
		loadLyrics();
	}

	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
	{
		return false;
	}

	public void onShowPress(MotionEvent e)
	{
		
	}

	public boolean onSingleTapUp(MotionEvent e)
	{
		return false;
	}

	protected void onStart()
	{
		super.onStart();
		// Paired with unregisterReceivers in onStop, so each start registers a fresh set.
		registerReceivers();
		playList = MusicLoader.getMusicList();
		if (playList == null)
		{
			// Only when MusicLoader holds no list does this load local music and store it back as
			// the current list.
			playList = MusicLoader.loadLocalMusic(this);
			MusicLoader.setMusicList(playList);
			MusicLoader.setRoot("local", "local");
		}
		Intent intent = getIntent();
		// The song index comes from the "id" extra on the first start; the extra is then dropped, so
		// a later start (back from settings) takes the song the service plays now.
		currentIndex = intent.getIntExtra("id", MusicService.songIndex);
		intent.removeExtra("id");
		// This local value hides the static field. If the player call throws, it stays false and
		// the play icon is shown.
		boolean isPlaying = false;
		try
		{
			isPlaying = PlayerHolder.player.isPlaying();
		} 
		catch (Exception e)
		{
		
		}
		if (isPlaying)
		{
			this.playButton.setBackgroundResource(R.drawable.panel_pause);
			this.cdImage.setImageResource(R.drawable.player_cd_start);
			PlayerActivity.isPlaying = true;
		}
		else
		{
			this.playButton.setBackgroundResource(R.drawable.panel_play);
			this.cdImage.setImageResource(R.drawable.player_cd_pause);
			PlayerActivity.isPlaying = false;
		}
		// Every start returns the flipper to the first lyric page.
		this.lrcFlipper.setDisplayedChild(0);
		// Play mode 0 shows the loop-all icon and 1 the loop-one icon; any other value shows the
		// random icon.
		if (MusicLoader.getPlayMode() == 0)
			this.loopButton.setBackgroundResource(R.drawable.panel_circle_all);
		else
			if (MusicLoader.getPlayMode() == 1)
				this.loopButton.setBackgroundResource(R.drawable.panel_circle_one);
			else
				this.loopButton.setBackgroundResource(R.drawable.panel_random);
		if ((playList != null) && (playList.size() > 0))
			updateLoadingState(MusicService.isLoading);
	}

	protected void onStop()
	{
		unregisterReceivers();
		super.onStop();
	}

	
	public boolean onTouchEvent(MotionEvent event)
	{
		// Touches that no child view consumes go through the gesture detector, so horizontal
		// flings reach onFling.
		return this.gestureDetector.onTouchEvent(event);
	}
	
	public void startLrcUpdates()
	{
		if(handler != null){
		// Each call adds another post of this instance's task.
		handler.post(lrcUpdateTask);
		}
	}
	
	public void stopLrcUpdates()
	{
		if(handler != null){
		// Removes every pending post of this instance's task; tasks posted by other instances
		// stay.
		handler.removeCallbacks(lrcUpdateTask);
		}
	}
	
	// Swallows repeated menu key presses
	@Override
	public boolean dispatchKeyEvent(KeyEvent ev)
	{
		// Only auto-repeat events of the MENU key are consumed; the first press and all other keys
		// go through normal dispatch.
		if (ev.getRepeatCount() > 0)
		{
			switch (ev.getKeyCode())
			{
				case KeyEvent.KEYCODE_MENU:
					return true;
			}
		}
		return super.dispatchKeyEvent(ev);
	}

	public static class MyButtonBroadCastReceiver extends BroadcastReceiver
	{
		final PlayerActivity activity;

		public MyButtonBroadCastReceiver(PlayerActivity pla)
		{
			activity = pla;
		}

		public void onReceive(Context context, Intent intent)
		{
			// A missing extra counts as false, so an empty broadcast shows the play icon and hides
			// the loading view.
			boolean isLoading = intent.getBooleanExtra("progress", false);
			boolean isPlaying = intent.getBooleanExtra("play", false);
			PlayerActivity.updatePlayState(isPlaying);
			PlayerActivity.updateLoadingState(isLoading);
		}
	}

	public static class MyProgressBroadCastReceiver extends BroadcastReceiver
	{
		final PlayerActivity activity;

		public MyProgressBroadCastReceiver(PlayerActivity pla)
		{
			activity = pla;
		}

		public void onReceive(Context context, Intent intent)
		{
			int position = intent.getIntExtra("position", 0);
			int total = intent.getIntExtra("total", 1);
			int supPosition = intent.getIntExtra("secposition", 0);
			int supTotal = intent.getIntExtra("sectotal", 1);
			// Percentages use integer division, for example position 30000 of total 120000 gives
			// 25. The positive-total checks keep a zero total from dividing by zero, and a missing
			// total defaults to 1.
			int percent = 0;
			int supPercent = 0;
			if (total > 0)
				percent = position * 100 / total;
			if (supTotal > 0)
				supPercent = supPosition * 100 / supTotal;
			activity.startTimeView.setText(MusicService.formatTime(position));
			activity.endTimeView.setText(MusicService.formatTime(total));
			activity.seekBar.setProgress(percent);
			activity.seekBar.setSecondaryProgress(supPercent);
		}
	}
}
