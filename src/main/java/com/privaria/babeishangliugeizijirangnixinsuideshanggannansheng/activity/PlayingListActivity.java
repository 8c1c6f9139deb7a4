/*
 * Lists the songs MusicLoader currently holds, with listeners for item taps, play-all and back.
 * playSong asks MusicService to play a chosen position. A receiver for the current-song broadcast,
 * registered in onStart and removed in onStop, scrolls the list to MusicService.playingIndex and
 * rebinds its rows. When MusicLoader has no list, no adapter or listeners are bound.
 */
package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.adapter.PlaylistAdapter;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.service.MusicService;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.utils.MusicLoader;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.utils.MyApplication;

import java.util.List;

public class PlayingListActivity extends BaseActivity

{
	private ImageView allPlayingButton = null;
	private ImageView returnButton = null;
	private TextView playingNameView = null;
	private List playingList = null;
	ListView playingListView;
	private PlayingBroadCastReceiver playingReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView( R.layout.playinglist);

		MyApplication.getInstance().addActivity(this);
		playingListView = (ListView) findViewById( R.id.listPlayingSongs);
		playingList = MusicLoader.getMusicList();
		if (playingList != null)
		{
			PlaylistAdapter pa = new PlaylistAdapter(this, playingList, playingListView);
			playingListView.setAdapter(pa);
			playingListView.setOnItemClickListener(new PlayingListItemClickListener(this));
			allPlayingButton = (ImageView) findViewById( R.id.imgAll_playing);
			allPlayingButton.setOnTouchListener(new PlayAllTouchListener(this));
			returnButton = (ImageView) findViewById( R.id.imgPlayingReturn);
			returnButton.setOnTouchListener(new PlayingListBackTouchListener(this));
			playingNameView = (TextView) findViewById( R.id.textPlayingName);
			// The heading shows the list title when MusicLoader is enabled, and the root path
			// otherwise.
			if( MusicLoader.isEnabled() )
			{
				playingNameView.setText( R.string.title_list);
			}
			else
			{				
				playingNameView.setText(MusicLoader.getRootPath());
			}		
		}
	}



	/**
	 * Sends the position as "id" with a "play" extra to the service, then slides the screen in
	 * from the left.
	 */
	void playSong(int position)
	{
		Intent intent = new Intent(this, MusicService.class);
		intent.putExtra("id", position);
		intent.putExtra("play", "play");
		startService(intent);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}


	public void onStart()
	{
		
		Log.i(TAG, "PlayingListActivity onStart!!!!");
		// A new receiver is made on each start, so the one removed in onStop is the one this start
		// registered.
		playingReceiver = new PlayingBroadCastReceiver(this);
		IntentFilter playingFilter = new IntentFilter("com.easyting.current");
		registerReceiver(playingReceiver, playingFilter);
		super.onStart();

	}

	public void onStop()
	{
		
		Log.i(TAG, "PlayingListActivity onStop!!!!");
		try
		{
			unregisterReceiver(playingReceiver);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		super.onStop();
		// Finishes on stop, so leaving this screen closes it instead of keeping it for a later
		// return.
		finish();
		onDestroy();
	}

	public static class PlayingBroadCastReceiver extends
			BroadcastReceiver
	{
		final PlayingListActivity activity;

		public PlayingBroadCastReceiver(PlayingListActivity pla)
		{
			activity = pla;
		}

		public void onReceive(Context context, Intent intent)
		{
			// Scrolls to the index the service now plays, then asks the adapter to rebind its
			// rows.
			activity.playingListView.smoothScrollToPosition(MusicService.playingIndex);
			((PlaylistAdapter) activity.playingListView.getAdapter()).notifyDataSetChanged();
		}
	}
}
