/*
 * Opens GameDetailActivity for a tapped application row, copying that application's fields from
 * the activity's applicationList into intent extras. The row position indexes applicationList
 * directly, which is the same list the adapter shows.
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

class ApplicationItemClickListener
  implements AdapterView.OnItemClickListener
{
  final GameColumeActivity activity;

  ApplicationItemClickListener(GameColumeActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id)
  {
    Intent intent = new Intent();
    intent.setClass(this.activity, GameDetailActivity.class);
    Bundle bundle = new Bundle();
    Application application = this.activity.applicationList.get(position);
    bundle.putLong("appID", application.getId().intValue());
    bundle.putString("appName", application.getAppName());
    bundle.putString("packageName", application.getPackageName());
    bundle.putString("downloadUrl", application.getDownloadUrl());
    bundle.putString("imageName", application.getPic());
    bundle.putString("packagesize", application.getSize());
    // The apk name is the picture name with its last extension swapped, e.g. icon.png gives
    // icon.apk; a picture name without a dot makes lastIndexOf return -1 and substring throw.
    bundle.putString("packageAPKname", application.getPic().substring(0, application.getPic().lastIndexOf(".")) + ".apk");
    bundle.putString("gameintroduce", application.getComment());
    // A null picture list gives an empty "pics" extra.
    List pics = application.getPics();
    ArrayList<String> picNames = new ArrayList<String>();
    int i = 0;
    while (pics != null && i < pics.size())
    {
      picNames.add(((Picture)pics.get(i)).getName());
      i += 1;
    }
    bundle.putStringArrayList("pics", picNames);
    // imageIcoUri uses the same base URL plus picture name that the list rows use as their image
    // tag.
    bundle.putString("imageIcoUri", AppUtils.picBaseUrl + application.getPic());
    intent.putExtras(bundle);
    this.activity.startActivity(intent);
  }
}
