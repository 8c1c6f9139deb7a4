/*
 * Loads the recommended-app list from EasyPlayService on a background thread and stores it in
 * GuessListActivity.guessList. It then tells the activity's handler the outcome: what 1 for a
 * list, what 2 for null or an exception.
 */
package com.privaria.easyGame.activity;

import android.os.Message;
import android.util.Log;

import com.renrivio.easyplay.EasyPlayService;

class GuessLoadThread extends Thread {
	final GuessListActivity activity;
	GuessLoadThread(GuessListActivity guessListActivity){
		activity = guessListActivity;
	}
	
    public void run() {

        try {
			EasyPlayService easyService = EasyPlayService.getEasyPlayService();
			Log.e("hotgame", "apps.size = ");

			// The list is assigned from this thread before any message is sent, so it is already
			// set when the handler receives code 1.
			activity.guessList = easyService.getAdviseApps(AppUtils.summary, 0, 0);
			Log.e("hotgame", "apps.size = " + activity.guessList.size());

			if (activity.guessList != null) {

				Log.e("GuessListActivity", "apps.size = "
						+ activity.guessList.size());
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
			Log.e("GuessListActivity", "", e);
			// Every failure path reports code 2, the same as a null result.
			Message msg = new Message();
			msg.what = 2;
			activity.handler.sendMessage(msg);

		} finally {

			Log.d("GuessListActivity", "finally");
		}

    }
}
