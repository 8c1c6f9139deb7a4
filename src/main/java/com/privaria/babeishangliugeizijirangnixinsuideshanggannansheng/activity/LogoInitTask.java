/*
 * Start-up step for LogoActivity built on a raw AsyncTask. The typed helpers exist because the raw
 * type's hooks take Object. In the background it asks MyApplication whether images can be updated.
 * Back on the UI thread it logs that Boolean and, if AppConfig.showEasyFlag is 1, saves showEasy =
 * 1 through the activity's editor.
 */
package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity;

import android.os.AsyncTask;
import android.util.Log;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.utils.MyApplication;

class LogoInitTask extends AsyncTask {
   final LogoActivity activity;

   LogoInitTask(final LogoActivity activity) {
      this.activity = activity;
   }

   protected Boolean initialize(final Integer... params) {
      // Only params[0] is read; an empty array throws ArrayIndexOutOfBoundsException.
      if (MyApplication.getInstance().canUpdateImages(params[0]))
         return true;
      else
         return false;
   }

   @Override protected Object doInBackground(final Object... params) {
      // Start the task with execute(new Integer[]{n}): a plain varargs call on the raw type builds
      // an Object[], and this cast would throw ClassCastException.
      return this.initialize((Integer[]) params);
   }

   @Override protected void onPreExecute() {
      super.onPreExecute();
   }

   // This is in the UI thread, so we can mess with the UI
   protected void onInitResult(final Boolean result) {
      Log.e("logoactivity", "onPostExecute result =" + result);
      // The flag alone decides the write; the result is only logged.
      if (AppConfig.showEasyFlag == 1) {
         this.activity.editor.putInt("showEasy", 1);
         this.activity.editor.commit();
      }

      super.onPostExecute(result);
   }

   @Override protected void onPostExecute(final Object result) {
      this.onInitResult((Boolean) result);
   }

   protected void updateProgress(final Integer... progress) {
      super.onProgressUpdate(progress);
   }

   @Override protected void onProgressUpdate(final Object... values) {
      this.updateProgress((Integer[]) values);
   }
}
