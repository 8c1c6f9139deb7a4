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
 * Opens the detail screen for a tapped recommended application, passing its fields as extras.
 */
class RecommendItemClickListener
  implements AdapterView.OnItemClickListener
{
  final GameColumeActivity activity;

  RecommendItemClickListener(GameColumeActivity paramGameColumeActivity)
  {
    this.activity = paramGameColumeActivity;
  }

  @Override
  public void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    Intent localIntent = new Intent();
    localIntent.setClass(this.activity, GameDetailActivity.class);
    Bundle localBundle = new Bundle();
    // Position indexes recommendList, which holds the three recommended applications in order.
    Application localApplication = (Application)this.activity.recommendList.get(paramInt);
    localBundle.putLong("appID", localApplication.getId().intValue());
    localBundle.putString("appName", localApplication.getAppName());
    localBundle.putString("packageName", localApplication.getPackageName());
    localBundle.putString("downloadUrl", localApplication.getDownloadUrl());
    localBundle.putString("imageName", localApplication.getPic());
    localBundle.putString("packagesize", localApplication.getSize());
    // Same name derivation as the list: "game.png" becomes "game.apk". Needs a dot in the picture
    // name.
    localBundle.putString("packageAPKname", localApplication.getPic().substring(0, localApplication.getPic().lastIndexOf(".")) + ".apk");
    localBundle.putString("gameintroduce", localApplication.getComment());
    List localList = localApplication.getPics();
    ArrayList<String> localArrayList = new ArrayList<String>();
    // A null picture list still opens the detail screen, but with a null "pics" extra instead of
    // an empty list.
    if (localList != null)
    {
      int i = 0;
      while (i < localList.size())
      {
        localArrayList.add(((Picture)localList.get(i)).getName());
        i += 1;
      }
      localBundle.putStringArrayList("pics", localArrayList);
      localBundle.putString("imageIcoUri", AppUtils.picBaseUrl + localApplication.getPic());
      localIntent.putExtras(localBundle);
      this.activity.startActivity(localIntent);
    }
    else
    {
      localBundle.putStringArrayList("pics", null);
      localBundle.putString("imageIcoUri", AppUtils.picBaseUrl + localApplication.getPic());
      localIntent.putExtras(localBundle);
      this.activity.startActivity(localIntent);
    }
  }
}
