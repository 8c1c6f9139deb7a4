/*
 * Loads the top list off the UI thread and binds it. doInBackground casts its arguments to
 * String[] and calls TopListActivity.parseList on the first one. onPostExecute hides the progress
 * indicator. Then it either shows a network error for a null result, or finds the list view and
 * gives it a TopListAdapter and a TopListItemClickListener over the same result list.
 */
package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.os.AsyncTask;
import android.widget.ListView;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.adapter.TopListAdapter;

import java.util.List;

class TopListLoadTask extends AsyncTask {
   final TopListActivity activity;

   TopListLoadTask(final TopListActivity activity) {
      this.activity = activity;
   }

   protected List loadList(final String... params) {
      // params comes from the execute() call: params[0] is the url.
      return this.activity.parseList(params[0]);
   }

   @Override protected Object doInBackground(final Object... params) {
      // Start the task with execute(new String[]{url}): a plain varargs call on this raw type
      // builds an Object[], and this cast would throw ClassCastException.
      return this.loadList((String[]) params);
   }

   @Override protected void onPreExecute() {
      super.onPreExecute();
   }

   // This is in the UI thread, so we can mess with the UI
   protected void showList(final List result) {
      // Hide our progress dialog
      this.activity.hideProgress();

      // Only null takes the error path; an empty list is bound like any other and shows no rows.
      if (result == null) {
         this.activity.showNetworkError();
      } else {
         // The view is looked up on each successful load and stored in the activity's topListView
         // field.
         this.activity.topListView = (ListView) this.activity.findViewById(R.id.top_list_item);

         final TopListAdapter adapter = new TopListAdapter(
               this.activity, result, this.activity.topListView);

         this.activity.topListView.setAdapter(adapter);
         // The adapter and the listener share one list, so a tapped position names the row shown.
         this.activity.topListView.setOnItemClickListener(new TopListItemClickListener(this, result));

         super.onPostExecute(result);
      }
   }

   @Override protected void onPostExecute(final Object result) {
      this.showList((List) result);
   }

   protected void updateProgress(final Integer... progress) {
      super.onProgressUpdate(progress);
   }

   @Override protected void onProgressUpdate(final Object... values) {
      this.updateProgress((Integer[]) values);
   }
}
