/*
 * Opens GameDetailActivity for a tapped guess-list row. The app's fields go into a Bundle under
 * the same keys ItemTouchListener uses for the main grid, so the detail screen gets one format
 * from both places.
 */
package com.privaria.easyGame.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renrivio.easyplay.model.Application;
import com.renrivio.easyplay.model.Picture;

import java.util.ArrayList;
import java.util.List;

class ItemClickListener implements AdapterView.OnItemClickListener {
	final GuessListActivity activity;

	ItemClickListener(GuessListActivity guessListActivity) {
		activity = guessListActivity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent intent = new Intent();
		intent.setClass(activity, GameDetailActivity.class);
		Bundle bundle = new Bundle();
		Application app = activity.guessList.get(position);
		// appID is stored as a long; the main grid sends the same value taken from
		// VideoInfo.getSize.
		bundle.putLong("appID", app.getId().intValue());
		bundle.putString("appName", app.getAppName());
		bundle.putString("packageName", app.getPackageName());
		bundle.putString("downloadUrl", app.getDownloadUrl());
		bundle.putString("imageName", app.getPic());
		bundle.putString("packagesize", app.getSize());
		// Built the same way as in GuessListAdapter, so this name matches the key the download
		// service tracks for this app.
		String baseName = app.getPic().substring(0, app.getPic().lastIndexOf("."));
		String fileName = new StringBuffer(baseName)
				.append(".apk").toString();
		bundle.putString("packageAPKname", fileName);
		bundle.putString("gameintroduce", app.getComment());
		List<Picture> pics = app.getPics();
		ArrayList<String> arrayList = new ArrayList<String>();
		// Both branches start the activity; they differ only in whether pics holds the picture
		// names or null.
		if (pics != null) {
			for (int j = 0; j < pics.size(); j++) {
				arrayList.add(pics.get(j).getName());
			}
			bundle.putStringArrayList("pics", arrayList);
			bundle.putString("imageIcoUri",AppUtils.picBaseUrl + app.getPic());
			intent.putExtras(bundle);
			activity.startActivity(intent);
		} else {
			Log.e("shen", "some pic's value is null");
			bundle.putStringArrayList("pics", null);
			bundle.putString("imageIcoUri",AppUtils.picBaseUrl + app.getPic());
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}
	}
}
