/*
 * Carries one download event from DownloadThread and delivers it when run. Each event goes to the
 * task's own listener if set, otherwise to the manager's listener. Finished and failed events also
 * drop the task from the manager's tasks, and after every event an empty task map triggers
 * onAllFinished.
 */
package com.privaria.easyGame.utils;

class NotifyTask implements Runnable
{
	final DownloadManager manager;
	
	private final DownloadListener	listener;
	private final int	kind;
	private final String	fileName;
	private final int percent;
	private final long downloadedBytes;
	
	NotifyTask(DownloadManager manager, int kind, DownloadListener listener, String fileName, int percent, long downloadedBytes)
	{
		this.manager = manager;
		this.kind = kind;
		this.listener = listener;
		this.fileName = fileName;
		this.percent = percent;
		this.downloadedBytes = downloadedBytes;
	}
	public void run()
	{
		switch(this.kind)
		{
			case 1: // started
				if( this.listener != null )
					this.listener.onDownloadStarted(fileName);
				else if( this.manager.listener != null )
					this.manager.listener.onDownloadStarted(fileName);
				break;
			case 2: // progress
				if( this.listener != null )
					this.listener.onProgress(fileName, percent);
				else if( this.manager.listener != null )
					this.manager.listener.onProgress(fileName, percent);
				break;
			case 3: // finished
				if( this.listener != null )
					this.listener.onDownloadFinished(fileName);
				else if( this.manager.listener != null )
					this.manager.listener.onDownloadFinished(fileName);
				// Paused tasks are not removed here because DownloadThread removes them itself
				// before posting kind 5.
				this.manager.tasks.remove(fileName);
				break;
			case 4: // failed
				if( this.listener != null )
					this.listener.onDownloadFailed(fileName);
				else if( this.manager.listener != null )
					this.manager.listener.onDownloadFailed(fileName);
				this.manager.tasks.remove(fileName);
				break;				
			case 5: // paused
				if( this.listener != null )
					this.listener.onPaused(fileName,downloadedBytes);
				else if( this.manager.listener != null )
					this.manager.listener.onPaused(fileName,downloadedBytes);
				break;
		}
		
		// Checked after every kind, so the last task finishing, failing or pausing fires
		// onAllFinished once the map is empty.
		if( this.manager.tasks.size() == 0 ) {
			if( this.listener != null )
				this.listener.onAllFinished();
			else if( this.manager.listener != null )
				this.manager.listener.onAllFinished();
		}
	}
}
