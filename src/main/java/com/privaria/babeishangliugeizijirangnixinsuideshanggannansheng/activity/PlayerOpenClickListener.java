/*
 * Opens PlayerActivity when the song info panel is tapped, passing MusicService's current songId
 * as the id extra and using the zoom transition.
 */
package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.content.Intent;
import android.view.View;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.service.MusicService;

/**
 * 歌曲信息面板点击事件侦听器
 */
class PlayerOpenClickListener implements View.OnClickListener{
   final BaseActivity activity;

   PlayerOpenClickListener(final BaseActivity activity){
      this.activity= activity;
   }

   @Override
   public void onClick(View v)
   {
         Intent intent = new Intent(activity, PlayerActivity.class);
         // songId is read at tap time, so the player gets whichever id the service holds at that
         // moment.
         intent.putExtra("id",MusicService.songId);
         activity.startActivity(intent);
         activity.overridePendingTransition(R.anim.zoomin_l, R.anim.zoomout_l);
   }
}
