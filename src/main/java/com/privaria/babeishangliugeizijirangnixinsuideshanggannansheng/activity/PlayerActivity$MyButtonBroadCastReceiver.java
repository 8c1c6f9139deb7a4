package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Applies play and loading state sent on "com.easyting.button". Missing extras count as false.
 */
public class PlayerActivity$MyButtonBroadCastReceiver extends BroadcastReceiver
{
	final PlayerActivity activity;

	public PlayerActivity$MyButtonBroadCastReceiver(PlayerActivity pla)
	{
		activity = pla;
	}

	public void onReceive(Context context, Intent intent)
	{
		boolean isLoading = intent.getBooleanExtra("progress", false);
		boolean isPlaying = intent.getBooleanExtra("play", false);
		// The play state is applied before the loading state. updateLoadingState may then hide the
		// play button.
		PlayerActivity.updatePlayState(isPlaying);
		PlayerActivity.updateLoadingState(isLoading);
	}
}
