/*
 * Downloads one URL into a file in the manager's download directory, resuming from a given byte
 * offset. run issues a plain GET to learn the content length, then a ranged GET from the offset,
 * and writes the stream into a RandomAccessFile at that offset. Each event goes to the manager's
 * postNotify with a kind code matching NotifyTask's cases: 1 started, 2 progress, 3 finished, 4
 * failed, 5 paused. pause and resume flip a flag under a shared lock that the read loop checks
 * after each chunk, so a pause reports the bytes reached for a later thread to continue from.
 */
package com.privaria.easyGame.utils;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

class DownloadThread implements Runnable
{
	final DownloadManager manager;
	
    public DownloadThread(DownloadManager downloadManager, String key, String url, DownloadListener listener, long	downloadedBytes)
    {
        this.manager = downloadManager;
        this.fileName = key;
        this.url = url;
        this.listener = listener;
        this.startPosition = downloadedBytes;
    }

	
	private String	fileName = null;
	private String	url = null;
	private DownloadListener	listener = null;
	private long startPosition = 0;
	private File targetFile = null;
	private long totalSize = 0;
	private long downloadedBytes = 0;
	private boolean paused = false;
	
	/**
	 * Guards paused, which is written by callers of pause or resume and read by the download loop
	 * on this thread.
	 */
	private Object lock = new Object();
	
	public void pause() {
		synchronized(lock) {
			paused = true;
		}
	}
	
	public void resume()
	{
		synchronized(lock) {
			paused = false;
		}
	}
	
	
	public void run()
	{
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
		this.manager.postNotify(this.listener, 1, this.fileName, 0, 0);
		targetFile = new File(this.manager.downloadDir, fileName);
		boolean isFileCreated = false;
		// An existing file is kept at its current length so bytes from an earlier, paused run are
		// not discarded.
		if(targetFile.exists()){
			isFileCreated = true;
		}
		HttpClient httpClient = null;
		InputStream stream = null;
		RandomAccessFile output = null;
		try
		{
			httpClient = new DefaultHttpClient();
			HttpGet request = new HttpGet(url);
			HttpResponse response = httpClient.execute(request);
			if( response.getStatusLine().getStatusCode() != HttpStatus.SC_OK ) {
				throw new IOException("HTTP " + response.getStatusLine().getStatusCode());
			}
			// The first response only supplies the full length; it is aborted so the same client
			// can send the ranged request.
			totalSize = response.getEntity().getContentLength();    //get the total entity length so
			request.abort();    //the client has one connection: free it for the ranged request
			request = new HttpGet(url);
			output = new RandomAccessFile(targetFile,"rwd");
			if( isFileCreated == false ) {
				output.setLength(totalSize);
			}
			// Writing starts at the resume offset, so a restarted download fills the same region
			// the server sends.
			output.seek(startPosition);
			Log.v("MultiDownloadItem", "mDownloadThreadStartPosition " + startPosition);
			Log.v("MultiDownloadItem", "mDownloadThreadFileSize " + totalSize);
			// Asks for the rest of the file, e.g. start 4096 and total 10000 give bytes=4096-9999.
			request.addHeader("Range", "bytes=" + startPosition + "-" + (totalSize-1) );
			stream = httpClient.execute(request).getEntity().getContent();    //get part of the content so
	         
	        downloadedBytes = startPosition;
	        int total = 0;
	        byte[] buffer = new byte[1024];
	        int len;
			while(true)
	        {
				
	            len = stream.read(buffer);
	            if(len == -1)
	            {
	                //Notify the Handler the progress finished
	            	synchronized(lock) {
		                // A pause that lands as the stream ends suppresses the finished
		                // notification.
		                if( !paused ) {
		                	this.manager.postNotify(this.listener, 3, this.fileName, 0 ,0);
		                }
	            	}
	            	break;
	            }
	            
	            output.write(buffer,0,len);
	            total += len;
	            downloadedBytes += len;
	            
            	// total counts bytes since the last report, so with totalSize 100000 a report
            	// fires once more than 5000 bytes arrive, after five 1024-byte reads; the percent
            	// uses downloadedBytes, which includes the resume offset.
            	float divide = Float.parseFloat(Integer.toString(total)) 
            			/ Float.parseFloat(Long.toString(totalSize)) ;
	         	if( divide > 0.05 ) { //report progress once more than 5% was read since the last report
		            int progress = (int)( 
		            				Float.parseFloat(Long.toString(downloadedBytes)) / Float.parseFloat(Long.toString(totalSize)) * 100 
		            				); 
		            this.manager.postNotify(this.listener, 2, this.fileName, progress, 0);
		            total = 0;
	         	}

	         	synchronized(lock) {
	         		// The task leaves the manager's tasks here, and the paused notification
	         		// carries downloadedBytes as the next start position.
	         		if( paused ) {
	         			this.manager.tasks.remove(fileName);                
		                //Notify the Handler the progress paused
		                this.manager.postNotify(this.listener, 5, this.fileName, 0, downloadedBytes);
		                break ;
		         	}
	         	}
	         	
            } //end while
		}
		catch (Exception e)
		{   
			e.printStackTrace();
            Log.v("MultiDownloadItem", " Runnable download file failed! " );
			//Notify the Handler the file downloading is failed
            this.manager.postNotify(this.listener, 4, this.fileName, 0, 0);
		}
		finally
		{
			try 
			{ 
					if ( stream != null) {
						stream.close(); 
					}
					if ( output != null) {
						output.close(); 
					}  
			} 
			catch (IOException e) 
			{
					e.printStackTrace();
			    	Log.v("MultiDownloadItem", "startDownloadItem "
			    			+ "stream close error " , e );
			    	//Notify the Handler the file downloading is failed
		            this.manager.postNotify(this.listener, 4, this.fileName, 0, 0);
			}
			
			// Shutting down the connection manager releases the connection even when the loop
			// ended by pause or error.
			if (httpClient != null)
			{
			    // Get the connection manager and shutdown forcibly.
			    httpClient.getConnectionManager().shutdown();
			}
		}
	}
	
}
