/*
 * Bottom-panel previous button handler. With a non-empty music list it flashes the pressed
 * previous icon and stores it for resetRunnable, posted after 200 ms. It clears MainActivity's
 * playing icon if that screen is resumed. Then it shows pause and starts MusicService with the
 * current songId and play=provious.
 */
package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.content.Intent;
import android.view.View;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.service.MusicService;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.utils.MusicLoader;

/**
 * 上一首按钮（底部面板）点击事件侦听器
 */
class PreviousButtonClickListener implements View.OnClickListener{
   final BaseActivity activity;

   PreviousButtonClickListener(final BaseActivity activity){
      this.activity= activity;
   }

      @Override
      public void onClick(View v)
      {
         // A missing or empty list exits early, leaving icons and playback unchanged.
         if(MusicLoader.getMusicList()==null||MusicLoader.getMusicList().size()==0)
         {
            return;
         }
         else
         {
            if(activity.handler!=null){
               // Drops any pending resetRunnable, so only the one posted below runs, 200 ms after
               // this tap.
               activity.handler.removeCallbacks(activity.resetRunnable);
            }
            BaseActivity.previousButton.setBackgroundResource(R.drawable.panel_provious_pressed);
            activity.lastPressedView=BaseActivity.previousButton;
            activity.lastPressedIcon=R.drawable.panel_provious;
            // This line needs activity.handler set; it is called outside the null check above.
            activity.handler.postDelayed(activity.resetRunnable, 200);
            int id=MusicService.songId;
            // stopPlayingIcon is static and is called only while MainActivity.resumed is true.
            if(MainActivity.resumed)
            {
               MainActivity.stopPlayingIcon();
            }
            Intent intent=new Intent(activity,MusicService.class);
            intent.putExtra("id", id);
            BaseActivity.playPauseButton.setBackgroundResource(R.drawable.panel_pause);
            // Sent as the literal string provious; next differs from this handler only in this
            // value and its icons.
            intent.putExtra("play", "provious");
            activity.startService(intent);
         }
      }
}
