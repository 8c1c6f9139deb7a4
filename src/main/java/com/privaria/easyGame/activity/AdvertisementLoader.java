/*
 * Fetches app advertisements from EasyPlayService on a background thread and copies each
 * Application into a VideoInfo in MainActivity.listData. It then posts a message to the activity's
 * updateHandler: what 1 when a list came back, what 2 when the service returned null or anything
 * threw. listData is replaced and filled before the message is sent, so the receiver of code 1
 * finds the whole list in place.
 */
package com.privaria.easyGame.activity;

import android.os.Message;
import android.util.Log;

import com.renrivio.easyplay.EasyPlayService;
import com.renrivio.easyplay.model.Application;
import com.renrivio.easyplay.model.Picture;
import com.privaria.easyGame.utils.VideoInfo;

import java.util.ArrayList;
import java.util.List;

class AdvertisementLoader extends Thread {
	final MainActivity activity;

	AdvertisementLoader(MainActivity mainActivity) {
		activity = mainActivity;
	}

	public void run() {
		Log.e("MainActivity", "RUN THREAD");

		try {
			EasyPlayService easyService = EasyPlayService.getEasyPlayService();
			List<Application> apps = easyService.getAppAdvertisements(0, 0);

			if (apps != null) {
				Log.e("MainActivity", "apps.size = " + apps.size());
				// A fresh list replaces the earlier one on each non-null result; a null result
				// leaves listData untouched.
				activity.listData = new ArrayList<VideoInfo>();

				for (Application app : apps) {
					Log.e("shen", "application id = " + app.getId());
					VideoInfo videoInfo = new VideoInfo();
					// VideoInfo fields carry app data under other names: the numeric id goes into
					// size, the package name into url, the download URL into description and the
					// icon URLs into director and actor. ItemTouchListener reads them back under
					// the same mapping.
					videoInfo.setSize(app.getId().intValue());
					videoInfo.setName(app.getAppName());
					videoInfo.setUrl(app.getPackageName());
					videoInfo.setDescription(app.getDownloadUrl());
					videoInfo.setDirector(AppUtils.picBaseUrl + app.getPic());
					videoInfo.setRegion(app.getPic());
					videoInfo.setCategory(app.getSize());
					videoInfo.setGenre(app.getComment());
					videoInfo.setActor(AppUtils.picBaseUrl + app.getRecIcon());
					// Keeps the text after the last slash of the download URL, e.g. a/b/game.apk
					// gives game.apk; with no slash, lastIndexOf gives -1 and the whole URL is
					// kept.
					String fileN = app.getDownloadUrl().substring(
							app.getDownloadUrl().lastIndexOf("/") + 1,
							app.getDownloadUrl().length());
					videoInfo.setPoster(fileN);
					List<Picture> pics = app.getPics();
					ArrayList<String> arrayList = new ArrayList<String>();
					// When the app has no pictures, episodes is never set on this VideoInfo.
					if (pics != null) {
						for (Picture pic : pics) {
							arrayList.add(pic.getName());
						}
						videoInfo.setEpisodes(arrayList);
					} else {
						Log.e("shen", "getpics error");
					}

					activity.listData.add(videoInfo);
				}

				Message msg = new Message();
				msg.what = 1;
				Log.d("MainActivity", msg.what + "");
				activity.updateHandler.sendMessage(msg);

			} else {

				Message msg = new Message();
				msg.what = 2;
				Log.d("MainActivity", msg.what + "");
				activity.updateHandler.sendMessage(msg);

			}

		} catch (Exception e) {

			e.printStackTrace();
			Log.e("MainActivity", "error = " + e.toString());

			// Any exception raised while building the list ends here and is reported with the same
			// code 2 as a null list.
			Message msg = new Message();
			msg.what = 2;
			Log.d("MainActivity", msg.what + "");
			activity.updateHandler.sendMessage(msg);

		} finally {

			Log.d("MainActivity", "finally");
		}
	}
}
