/*
 * Opens TopSongsActivity for a tapped top-list row. It reads the SongItem at that position from
 * the list captured at construction and passes its name, url, image and singer as extras.
 */
package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.model.SongItem;

import java.util.List;

class TopListItemClickListener implements AdapterView.OnItemClickListener
{
   final TopListLoadTask task;
   /**
    * Raw List: every element must be a SongItem, or the casts below throw ClassCastException.
    */
   private final List songs;

   TopListItemClickListener(final TopListLoadTask task, final List songs)
   {
      this.task = task;
      this.songs = songs;
   }

   @Override
   public final void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id)
   {
      final Intent intent = new Intent(this.task.activity, TopSongsActivity.class);
      // position indexes songs directly, so rows must match this list's order; TopListLoadTask
      // gives the same result to the adapter and to this listener.
      intent.putExtra("name", ((SongItem) this.songs.get(position)).getName());
      intent.putExtra("url", ((SongItem) this.songs.get(position)).getUrl());
      intent.putExtra("image", ((SongItem) this.songs.get(position)).getImage());
      // The singer goes under the key detial, spelled as it stands here.
      intent.putExtra("detial", ((SongItem) this.songs.get(position)).getSinger());
      this.task.activity.startActivity(intent);
   }
}
