/*
 * Acts on the bottom progress bar only when the user lets go. If MusicService has a player, it
 * broadcasts the released position with action com.easyting.seekbar and extra seekBarPosition, and
 * shows that position as secondary progress. With no player it resets the bar.
 */
package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.content.Intent;
import android.widget.SeekBar;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.service.MusicService;

/**
 * 底部进度条拖动侦听器
 */
class ProgressSeekBarListener implements SeekBar.OnSeekBarChangeListener{
   final BaseActivity activity;

   ProgressSeekBarListener(final BaseActivity activity){
      this.activity= activity;
   }

   /**
    * Values during the drag are ignored; only the release below acts.
    */
   @Override
   public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser)
   {
   }

   @Override
   public void onStartTrackingTouch(SeekBar seekBar)
   {
   }

   @Override
   public void onStopTrackingTouch(SeekBar seekBar)
   {
      if(MusicService.player!=null)
      {
         if(MainActivity.resumed)
         {
            MainActivity.stopPlayingIcon();
         }
         // Marks the requested position right away, before any player reaction to the broadcast.
         BaseActivity.progressBar.setSecondaryProgress(seekBar.getProgress());
         Intent intent = new Intent("com.easyting.seekbar");
         intent.putExtra("seekBarPosition", seekBar.getProgress());
         activity.sendBroadcast(intent);
      }
      else
      {
         // With no player nothing is broadcast; the bar is set to progress 100 and secondary
         // progress 0.
         BaseActivity.progressBar.setProgress(100);
         BaseActivity.progressBar.setSecondaryProgress(0);
      }

   }

}
