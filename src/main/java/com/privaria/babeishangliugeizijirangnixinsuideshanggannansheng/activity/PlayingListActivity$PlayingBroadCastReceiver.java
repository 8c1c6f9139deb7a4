package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.adapter.PlaylistAdapter;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.service.MusicService;

/**
 * Reacts to "com.easyting.current" by scrolling to the service's playing index and redrawing the
 * rows. The list's adapter must be a PlaylistAdapter.
 */
public class PlayingListActivity$PlayingBroadCastReceiver extends
		BroadcastReceiver
{
	final PlayingListActivity activity;

	public PlayingListActivity$PlayingBroadCastReceiver(PlayingListActivity pla)
	{
		activity = pla;
	}

	public void onReceive(Context context, Intent intent)
	{
		activity.playingListView.smoothScrollToPosition(MusicService.playingIndex);
		((PlaylistAdapter) activity.playingListView.getAdapter()).notifyDataSetChanged();
	}
}
