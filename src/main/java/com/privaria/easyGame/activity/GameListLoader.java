/*
 * Fetches a ranking list of games on a background thread and reports the outcome to the activity's
 * handler. typeId picks the day, week or total list for currentGameType, and the result goes into
 * activity.gameList. Message 1 follows if a list came back; message 2 follows if none did, if
 * typeId was unknown, or if a call threw.
 */
package com.privaria.easyGame.activity;

import android.os.Message;
import android.util.Log;

import com.renrivio.easyplay.EasyPlayService;

class GameListLoader extends Thread
{
	GameListLoader( final RankHotGamesActivity activity )
	{
		this.activity = activity;
	}
	
	final RankHotGamesActivity activity;
	
	public void run() {

		try {			
			EasyPlayService easyService = EasyPlayService
					.getEasyPlayService();
			Log.e("RankHotGamesActivity", "mGameMode =" + activity.typeId);
			Log.e("RankHotGamesActivity", "mGameType = " + activity.currentGameType);

			switch (activity.typeId) {
			case 1: // 日榜
				activity.gameList = easyService.getDayTopNList(activity.currentGameType, 0, 0);
				break;
			case 2: // 周榜
				activity.gameList = easyService.getWeekTopNList(activity.currentGameType, 0, 10);
				break;
			case 3: // 总榜
				activity.gameList = easyService.getTotalTopNList(activity.currentGameType, 0, 10);
				break;
			default:
				// An unknown typeId clears gameList, so the failure message 2 is sent.
				activity.gameList = null;
				break;
			}

			if (activity.gameList != null) {
				Log.e("RankHotGamesActivity", "apps.size = " + activity.gameList.size());

				Message msg = new Message();
				msg.what = 1;
				activity.handler.sendMessage(msg);
			} else {
				Message msg = new Message();
				msg.what = 2;
				activity.handler.sendMessage(msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("RankHotGamesActivity", "", e);

			Message msg = new Message();
			msg.what = 2;
			activity.handler.sendMessage(msg);
		} finally {
			Log.d("RankHotGamesActivity", "finally");
		}
	}
}
