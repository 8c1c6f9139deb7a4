/*
 * Bottom-panel play-mode handler: it steps MusicLoader's stored mode through three values, and for
 * each one sets the button drawable and shows a note string.
 */
package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.view.View;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.service.MusicService;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.utils.MusicLoader;

/**
 * 播放模式按钮（底部面板）点击事件侦听器
 */
class PlayModeClickListener implements View.OnClickListener{
   final BaseActivity activity;

   PlayModeClickListener(final BaseActivity activity){
      this.activity= activity;
   }

   @Override
   public void onClick(View v)
   {
      // Cycles MusicLoader's play mode: 0 to 1, 1 to 2, 2 to 0. Each step updates the
      // icon and note. Any other value leaves everything unchanged.
      if (MusicLoader.getPlayMode() == 0)
      {
         v.setBackgroundResource(R.drawable.panel_circle_one);
         MusicLoader.setPlayMode(1);
         activity.showNote(R.string.note_circleone);
      }
      else if (MusicLoader.getPlayMode() == 1)
      {
         v.setBackgroundResource(R.drawable.panel_random);
         MusicLoader.setPlayMode(2);
         // Only the change to mode 2 also calls MusicService.setPlayMode, with the current songId
         // and true; the other two changes touch MusicLoader alone.
         MusicService.setPlayMode(MusicService.songId,true);
         activity.showNote(R.string.note_random);
      }
      else if (MusicLoader.getPlayMode() == 2)
      {
         v.setBackgroundResource(R.drawable.panel_circle_all);
         MusicLoader.setPlayMode(0);
         activity.showNote(R.string.note_circleall);
      }
   }
}
