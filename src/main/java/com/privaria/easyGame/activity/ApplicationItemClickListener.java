package com.privaria.easyGame.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.renrivio.easyplay.model.Application;
import com.renrivio.easyplay.model.Picture;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the detail screen for a tapped row of the application list, passing its fields as extras.
 */
class ApplicationItemClickListener
  implements AdapterView.OnItemClickListener
{
  final GameColumeActivity activity;

  ApplicationItemClickListener(GameColumeActivity paramGameColumeActivity)
  {
    this.activity = paramGameColumeActivity;
  }

  @Override
  public void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    Intent localIntent = new Intent();
    localIntent.setClass(this.activity, GameDetailActivity.class);
    Bundle localBundle = new Bundle();
    // Position indexes applicationList directly, so the list must match what the adapter shows.
    Application localApplication = (Application)this.activity.applicationList.get(paramInt);
    // The id is narrowed to int before being stored as a long.
    localBundle.putLong("appID", localApplication.getId().intValue());
    localBundle.putString("appName", localApplication.getAppName());
    localBundle.putString("packageName", localApplication.getPackageName());
    localBundle.putString("downloadUrl", localApplication.getDownloadUrl());
    localBundle.putString("imageName", localApplication.getPic());
    localBundle.putString("packagesize", localApplication.getSize());
    // APK name comes from the picture name with its extension swapped, e.g. "game.png" gives
    // "game.apk". Throws if the name has no dot.
    localBundle.putString("packageAPKname", localApplication.getPic().substring(0, localApplication.getPic().lastIndexOf(".")) + ".apk");
    localBundle.putString("gameintroduce", localApplication.getComment());
    // A null picture list gives an empty "pics" extra.
    List localList = localApplication.getPics();
    ArrayList<String> localArrayList = new ArrayList<String>();
    int i = 0;
    while (localList != null && i < localList.size())
    {
      localArrayList.add(((Picture)localList.get(i)).getName());
      i += 1;
    }
    localBundle.putStringArrayList("pics", localArrayList);
    localBundle.putString("imageIcoUri", AppUtils.picBaseUrl + localApplication.getPic());
    localIntent.putExtras(localBundle);
    this.activity.startActivity(localIntent);
  }
}
