/*
 * Scans installed games off the UI thread through the activity's scanInstalledGames, then
 * dismisses the scan dialog and loads the result into the activity. Each AsyncTask callback
 * forwards to a named helper: doInBackground to loadAppsInBackground, onPostExecute to
 * showLoadedApps, onProgressUpdate to updateProgress.
 */
package com.privaria.easyGame.activity;

import android.os.AsyncTask;

import java.util.List;
import java.util.Map;

class LoadAppsTask extends AsyncTask<String, Integer, List<Map<String, Object>>>
{
	LoadAppsTask( final MyGameActivity activity )
	{
		this.activity = activity;
	}
	
	final MyGameActivity activity;
	
	protected List<Map<String, Object>> loadAppsInBackground(String... params) {
		
		List<Map<String, Object>> contentItems = activity.scanInstalledGames();		
		
		return contentItems;
	}
	
	protected void showLoadedApps(List<Map<String, Object>> result) {
		activity.dismissScanDialog(); 
		// A null result leaves the grid unchanged, but the scan dialog has already been dismissed.
		if ( result != null )
		{				
			activity.loadGames( result );	
			
			super.onPostExecute( result );
		} 		
	}
	
	 protected void updateProgress(Integer... values)
	 {
		 super.onProgressUpdate( values );
	 }

	 protected void onPreExecute()
	 {
		 super.onPreExecute();
	 }

	 @Override
	 protected List<Map<String, Object>> doInBackground(String... params) {
		 	return loadAppsInBackground( params );
	 }
	 
	 @Override
	 protected void onProgressUpdate(Integer... values) {
		 updateProgress( values );				
	 }	 

	 @Override
	 protected void onPostExecute(List<Map<String, Object>> result) {
		 showLoadedApps( result );
	 }
}
