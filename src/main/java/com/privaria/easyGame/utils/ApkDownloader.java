/*
 * Downloads one file over HTTP on its own thread into an easyPlay folder on external storage,
 * showing progress in a status-bar notification and reporting the result to the caller's Handler.
 * run first sends a message with what 0, then builds the progress notification and the
 * PendingIntent that download reuses for every chunk, and only then calls download. The outcome is
 * written into the shared message field (2 for success, 3 for any failure, for unmounted storage
 * or for an exception) and sent from the finally block. On success, tapping the final notification
 * opens the saved file with the Android package MIME type.
 */
package com.privaria.easyGame.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ApkDownloader extends Thread {
	private Context context;
	private Handler handler;
	private Message message;
	private Notification notification;
	private RemoteViews remoteViews;
	private PendingIntent contentIntent;
	private NotificationManager notificationManager;
	private String url;
	private String filename;
	
	public ApkDownloader(Context context, Handler handler, String url, String filename) {
		
		this.context = context;
		
		this.handler = handler;
		this.url = url;
		this.filename = filename;
	
		// This single Message carries the final result; whichever branch of run finishes sets its
		// what, and the finally block sends it.
		this.message = new Message();
		
		this.notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

	}
	/**
	 * Returns true only for an HTTP 200 response whose body has been fully copied into f; another
	 * status or an exception is logged and gives false. Must be called after run has set
	 * notification and contentIntent, because the progress loop reads both.
	 */
	private boolean download(String urlStr, File f) {
		try{
	        URL url=new URL(urlStr);
	        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
	        if(null == conn)
	        {
	        	Log.d("veeHttpConnError","null == conn");
	        	return false;
	        }
			conn.setReadTimeout(10 * 1000);
			conn.setRequestMethod("GET");
			conn.setDoInput(true);
			conn.connect();
			int code = conn.getResponseCode();
			if (code == 200) {
	            int length = conn.getContentLength(); // 获取文件大小 
				InputStream is = conn.getInputStream();
				
				FileOutputStream fos = new FileOutputStream(f);
				
	            byte[] buf = new byte[1024];  
	            int ch = -1, count=0; 			
				while ((ch = is.read(buf)) != -1) {
		            count+=ch;  
		            // Progress is cumulative bytes over the reported length: after 512000 of
		            // 1024000 bytes, 512000 * 100.0 / 1024000 gives 50.
		            int percent = (int) (count * 100.0 / length); 
				    fos.write(buf, 0, ch);
			        synchronized (this) {
			        	// When a chunk brings count exactly to length, the progress notification
			        	// is cancelled and continue skips the rebuild below; the next read returns
			        	// -1 and ends the loop.
			        	if(count == length){
			        		notificationManager.cancel(R.string.app_name);
			            	continue;
		            	}
			            // A fresh RemoteViews is built from download_notification for every chunk.
			            // It is posted under the id R.string.app_name, which the cancel above and
			            // the final notifications in run also use, so each replaces the last.
			            remoteViews = new RemoteViews(context.getPackageName(),R.layout.download_notification);
			            remoteViews.setImageViewResource(R.id.downloadIcon, android.R.drawable.stat_sys_download);
			            remoteViews.setTextViewText(R.id.progressPercent, percent+"%");
			            remoteViews.setProgressBar(R.id.downloadProgress, 100, percent, false);
			            notification.contentView = remoteViews;
			            notification.contentIntent = contentIntent;
				        notificationManager.notify(R.string.app_name, notification);
			        }
				}
				fos.flush();
				fos.close();
				is.close();
				return true;
			} else {
				Log.d("veeHttpRespError",""+conn.getResponseCode());
				return false;
			}			
		}catch (Exception e) {
			Log.d("veeHttpConn",e.getMessage());
			return false;
		}		
	}
	public void run() {
		try {
			// Nothing is downloaded unless external storage is mounted. Otherwise a toast shows
			// the storage state and the result becomes 3.
			if (Environment.getExternalStorageState()
				.equals(Environment.MEDIA_MOUNTED)) {
				Message msg = new Message();
				// what 0 tells the handler that the download has started, before any folder or
				// network work.
				msg.what = 0;
				this.handler.sendMessage(msg);
				String root = Environment.getExternalStorageDirectory().getAbsolutePath();
				File f = new File(root+File.separator+"easyPlay");
				if(!f.exists()){
					// The mkdirs result is only logged. If the folder is missing, opening the
					// FileOutputStream inside download fails and download returns false.
					boolean ret=f.mkdirs();
					Log.d("veeFolderMk",""+ret);

				}
				
				f = new File(f, this.filename);
				Log.d("veeFileMake", ""+f);
				//发送通知 
				this.notification = new Notification(
					android.R.drawable.stat_sys_download, 
					context.getString(R.string.download_file),
					System.currentTimeMillis() 
				);
				// The ongoing flag keeps the progress notification from being cleared by the user
				// while the download runs.
				this.notification.flags = Notification.FLAG_ONGOING_EVENT; 
				this.contentIntent = PendingIntent.getActivity(this.context, 0, new Intent(), 0);
				if (this.download(this.url, f)) {
					this.message.what = 2;
					Notification n = new Notification(
						android.R.drawable.stat_sys_download_done, 
						context.getString(R.string.download_success),
						System.currentTimeMillis()
					);
                    n.flags = Notification.FLAG_ONGOING_EVENT; 

					// This assignment replaces the one above, so the success notification carries
					// only FLAG_AUTO_CANCEL and is dismissed when tapped.
					n.flags = Notification.FLAG_AUTO_CANCEL; 
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// Viewing the saved file with the Android package MIME type is what lets the
					// tap bring up installation of the downloaded APK.
					intent.setDataAndType(Uri.fromFile(f), "application/vnd.android.package-archive");	
					PendingIntent contentIntent = PendingIntent.getActivity(
						this.context, 
						0, 
						intent, 
						0
					);
					n.setLatestEventInfo(
				        this.context, 
				        context.getString(R.string.download_success), 
				        null, 
				        contentIntent
				    );
			        this.notificationManager.notify(R.string.app_name, n);
				} else {
					this.message.what = 3;
					Notification n = new Notification(android.R.drawable.stat_sys_download_done, 
							   context.getString(R.string.download_fail),
						   System.currentTimeMillis());
					PendingIntent contentIntent = PendingIntent.getActivity(
							this.context, 0, new Intent(), 0);	
					n.setLatestEventInfo(this.context, 
									   context.getString(R.string.download_fail), 
									   null, 
									   contentIntent);	
			        this.notificationManager.notify(R.string.app_name, n);
					Log.d("veeDown", "fail");
				} 
				
			} else {
				Toast.makeText(context, Environment.getExternalStorageState(), Toast.LENGTH_LONG)
				.show();
				this.message.what = 3;
			}
		} catch (Exception e) {
			Log.d("vee",e.getMessage());
			this.message.what = 3;
		} finally {
			// Runs on every path, including exceptions, so the handler always gets one result
			// message after the what 0 start message (that start message is sent only when storage
			// was mounted).
			this.handler.sendMessage(this.message);
		}		
	}	
}
