/*
 * Opens GameDetailActivity for a tapped recommended application, taken by position from the
 * activity's recommendList, with the same extras as the application list click. The two branches
 * differ only in the pics extra: it holds the list of picture names when pictures exist and is
 * null otherwise.
 */
package com.privaria.easyGame.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.renrivio.easyplay.model.Application;
import com.renrivio.easyplay.model.Picture;

import java.util.ArrayList;
import java.util.List;

class RecommendItemClickListener
  implements AdapterView.OnItemClickListener
{
  final GameColumeActivity activity;

  RecommendItemClickListener(GameColumeActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id)
  {
    Intent intent = new Intent();
    intent.setClass(this.activity, GameDetailActivity.class);
    Bundle bundle = new Bundle();
    // Entries come from RecommendLoaderThread, three per loaded recommendation, so positions 0 to
    // 2 map to recommended slots one to three in order.
    Application app = (Application)this.activity.recommendList.get(position);
    bundle.putLong("appID", app.getId().intValue());
    bundle.putString("appName", app.getAppName());
    bundle.putString("packageName", app.getPackageName());
    bundle.putString("downloadUrl", app.getDownloadUrl());
    bundle.putString("imageName", app.getPic());
    bundle.putString("packagesize", app.getSize());
    // The same naming rule as elsewhere applies: the picture's last extension becomes .apk, e.g.
    // banner.jpg gives banner.apk.
    bundle.putString("packageAPKname", app.getPic().substring(0, app.getPic().lastIndexOf(".")) + ".apk");
    bundle.putString("gameintroduce", app.getComment());
    List pics = app.getPics();
    ArrayList<String> picNames = new ArrayList<String>();
    if (pics != null)
    {
      int i = 0;
      while (i < pics.size())
      {
        picNames.add(((Picture)pics.get(i)).getName());
        i += 1;
      }
      bundle.putStringArrayList("pics", picNames);
      bundle.putString("imageIcoUri", AppUtils.picBaseUrl + app.getPic());
      intent.putExtras(bundle);
      this.activity.startActivity(intent);
    }
    else
    {
      // Here the pics extra is null, whereas the application list click stores an empty list.
      bundle.putStringArrayList("pics", null);
      bundle.putString("imageIcoUri", AppUtils.picBaseUrl + app.getPic());
      intent.putExtras(bundle);
      this.activity.startActivity(intent);
    }
  }
}
