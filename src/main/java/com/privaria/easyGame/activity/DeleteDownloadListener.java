/*
 * Confirm handler for removing a download picked from a context menu. It stops and then deletes
 * the download named by the list entry at the menu's position, then refreshes the list.
 */
package com.privaria.easyGame.activity;

import android.content.DialogInterface;
import android.widget.AdapterView;

import com.privaria.easyGame.service.MultiDownloadService;

class DeleteDownloadListener implements	DialogInterface.OnClickListener {
	DeleteDownloadListener( final DownloadBaseListActivity activity, AdapterView.AdapterContextMenuInfo info )
	{
		this.activity = activity;		
		this.info = info;
	}
	
	final DownloadBaseListActivity activity;
	
	private final AdapterView.AdapterContextMenuInfo info;	
	
	public void onClick(DialogInterface dialog, int which) {

		// Both calls use the same fileName. The position is read when the dialog is confirmed, so
		// downloadList must not have shifted since the menu opened.
		MultiDownloadService.stopDownload(activity.downloadList.get(info.position).fileName);
		MultiDownloadService.deleteDownload(activity.downloadList.get(info.position).fileName);
		activity.refreshList();		
	}

}
