/*
 * Loads a playlist's songs off the UI thread and shows them. doInBackground casts its arguments to
 * String[] and calls TopSongsActivity.parseSongs with the first one. onPostExecute hides progress.
 * Then it shows a network error for null, or binds a TopSongsAdapter and a
 * TopSongsItemClickListener to the activity's songsListView.
 */
package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.os.AsyncTask;
import android.widget.ListView;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.adapter.TopSongsAdapter;

import java.util.List;

class TopSongsLoadTask extends AsyncTask {
   final TopSongsActivity activity;

   TopSongsLoadTask(final TopSongsActivity activity) {
      this.activity = activity;
   }

   protected List loadSongs(final String... params) {
      // params comes from the execute() call: params[0] is the url.
      return this.activity.parseSongs(params[0]);
   }

   @Override protected Object doInBackground(final Object... params) {
      // Needs an actual String[], as TopSongsRetryClickListener passes; a plain varargs call on
      // the raw type builds an Object[], and the cast would throw ClassCastException.
      return this.loadSongs((String[]) params);
   }

   @Override protected void onPreExecute() {
      super.onPreExecute();
   }

   // This is in the UI thread, so we can mess with the UI
   protected void showSongs(final List result) {
      // Hide our progress dialog
      this.activity.hideProgress();

      // Null is the only failure signal checked; an empty list is bound and shows no rows.
      if (result == null) {
         this.activity.showNetworkError();
      } else {
         // The list view is looked up again on each successful load and stored in songsListView.
         this.activity.songsListView = (ListView) this.activity.findViewById(R.id.listTopSongs);

         final TopSongsAdapter adapter = new TopSongsAdapter(
               this.activity, result, this.activity.songsListView);

         this.activity.songsListView.setAdapter(adapter);
         // The listener reaches the activity through this task and passes tapped positions to
         // playSongAt.
         this.activity.songsListView.setOnItemClickListener(new TopSongsItemClickListener(this));

         super.onPostExecute(result);
      }
   }

   @Override protected void onPostExecute(final Object result) {
      this.showSongs((List) result);
   }

   protected void updateProgress(final Integer... progress) {
      super.onProgressUpdate(progress);
   }

   @Override protected void onProgressUpdate(final Object... values) {
      this.updateProgress((Integer[]) values);
   }
}
