/*
 * Downloads a file with HTTP GET on a background thread into an easyting/update folder on external
 * storage. It reports progress through a notification and the outcome through the handler. run
 * checks that storage is mounted, sends a what=0 message, then builds the ongoing notification and
 * its pending intent before calling download, which refills and reposts that notification as bytes
 * arrive. Success replaces the notice with one that opens the saved file as a package archive;
 * failure replaces it with a failure notice. The message field goes out from the finally block,
 * set to 2 on success and 3 on failure or exception.
 */
package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.utils;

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

public class DownloadThread extends Thread {


	private Context context = null;

	
	private Handler handler = null;

	
	private String url = null;

	
	private String fileName = null;

	
	private NotificationManager notificationManager = null;

	
	private Notification notification = null;

	
	private PendingIntent pendingIntent = null;

	
	private RemoteViews remoteViews = null;

	
	/**
	 * Closing message, filled in by run and sent once from its finally block; it is created in the
	 * constructor so every exit path has one to send.
	 */
	private Message message = null;

	public DownloadThread(Context context, Handler handler, String url,
			String fileName) {
		this.context = context;
		this.handler = handler;
		this.url = url;
		this.fileName = fileName;
		message = new Message();
		notificationManager = (NotificationManager) this.context
				.getSystemService(Context.NOTIFICATION_SERVICE);
	}


	/**
	 * Streams the response body to file in 1 KB chunks and returns true only when status is 200
	 * and the body was read to its end; any other status or exception returns false. It relies on
	 * run having set notification and pendingIntent first, because every chunk writes into them.
	 */
	private boolean download(String urlString, File file) {

		URL url = null;
		InputStream inStream = null;
		FileOutputStream outStream = null;
		HttpURLConnection conn = null;

		try {

			url = new URL(urlString);
			conn = (HttpURLConnection) url.openConnection();

			if (null == conn) {
				Log.d("veeHttpConnError", "null == conn");
				return false;
			}

			conn.setReadTimeout(10000);
			conn.setRequestMethod("GET");
			conn.setDoInput(true);
			
			conn.connect();
			
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {

				// The content length is the base of the percentage, for example 2500 of 10000
				// bytes gives loadPer 25.
				int size = conn.getContentLength();

				inStream = conn.getInputStream();
				outStream = new FileOutputStream(file);

				int loadTotal = 0;
				int current = 0;
				int loadPer = 0;
				byte[] arrayByte = new byte[1024];

				while (true) {
					current = inStream.read(arrayByte);

					// End of stream: the file is flushed and closed before true is returned, so
					// the caller sees a complete file.
					if (current == -1) {
						outStream.flush();
						outStream.close();
						inStream.close();
						return true;
					}

					loadTotal = loadTotal + current;

					loadPer = (int) (100.0 * loadTotal / size);

					outStream.write(arrayByte, 0, current);

					// When the running total equals the content length the progress notice is
					// cancelled; otherwise a fresh RemoteViews with icon, percent text and bar is
					// posted under the same id, replacing the previous one.
					synchronized (this) {

						// all bytes received
						if (loadTotal == size) {
							notificationManager.cancel(R.string.app_name);

						} else {
							remoteViews = new RemoteViews(context
									.getPackageName(),
									R.layout.download_notification);
							remoteViews.setImageViewResource(R.id.downloadIcon,
									android.R.drawable.stat_sys_download);
							remoteViews.setTextViewText(R.id.progressPercent,
									loadPer + "%");
							remoteViews.setProgressBar(R.id.downloadProgress,
									100, loadPer, false);
							notification.contentView = remoteViews;
							notification.contentIntent = pendingIntent;
							notificationManager.notify(R.string.app_name,
									notification);
						}
					}
				}
			} else {
				
				Log.d("veeHttpRespError", String.valueOf(conn.getResponseCode()));
				return false;
			}

		} catch (Exception ex) {
			Log.d("veeHttpConn", ex.getMessage());
			
			return false;
		}
	}

	
	/**
	 * Runs the whole download and always hands the closing message to the handler, also when
	 * storage is not mounted or an exception is thrown.
	 */
	public void run() {

		try {

			String sdcardState = Environment.getExternalStorageState();
			
			//is sdcard alive
			if (sdcardState.equals(Environment.MEDIA_MOUNTED)) {

				// A separate what=0 message goes out before any network work, since the message
				// field is kept for the final result.
				Message whatMessage = new Message();
				whatMessage.what = 0;
				handler.sendMessage(whatMessage);

				// get the path of sdcard
				String sdcardPath = Environment.getExternalStorageDirectory()
						.getAbsolutePath();

				// The directory is created on demand; the mkdirs result is only logged, and a
				// failure shows up later when download cannot open the file and returns false.
				File dirSave = new File(sdcardPath + File.separator
						+ "easyting/update");

				if (!dirSave.exists()) {
					boolean mk = dirSave.mkdirs();
					Log.d("veeFolderMk", String.valueOf(mk));

				}


				File fileSave = new File(dirSave, this.fileName);
				Log.d("veeFileMake", "" + fileSave);


				// for notification
				notification = new Notification(
						android.R.drawable.stat_sys_download, context
								.getString(R.string.download_file), System
								.currentTimeMillis());
				// This notification and pendingIntent must exist before download is called,
				// because download reuses them for every progress update.
				notification.flags = Notification.FLAG_ONGOING_EVENT;

				Intent intent = new Intent();
				pendingIntent = PendingIntent.getActivity(context, 0, intent,
						0);

				boolean download = download(this.url, fileSave);

				if (download) {

					message.what = 2;

					// The success notice uses the same id as the progress notice, so it replaces
					// it in place.
					Notification notification = new Notification(
							android.R.drawable.stat_sys_download_done, context
									.getString(R.string.download_success),
							System.currentTimeMillis());
					notification.flags = Notification.FLAG_ONGOING_EVENT;
					notification.flags = Notification.FLAG_AUTO_CANCEL;

					// execute apk file
					Intent newIntent = new Intent(Intent.ACTION_VIEW);
					newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// Tapping the notice opens the saved file with the Android package archive
					// MIME type.
					newIntent.setDataAndType(Uri.fromFile(fileSave),
							"application/vnd.android.package-archive");
					PendingIntent pendingIntent = PendingIntent.getActivity(
							context, 0, newIntent, 0);

					notification.setLatestEventInfo(context, context
							.getString(R.string.download_success), null,
							pendingIntent);
					notificationManager
							.notify(R.string.app_name, notification);

				} else {

					message.what = 3;

					Notification notification = new Notification(
							android.R.drawable.stat_sys_download_done, context
									.getString(R.string.download_fail), System
									.currentTimeMillis());

					Intent failIntent = new Intent();
					PendingIntent pendingIntent = PendingIntent.getActivity(
							context, 0, failIntent, 0);

					notification.setLatestEventInfo(context, context
							.getString(R.string.download_fail), null,
							pendingIntent);
					notificationManager
							.notify(R.string.app_name, notification);
					Log.d("veeDown","fail");
				}

			} else {

				// Storage not mounted: the current storage state is shown in a toast and the
				// result is failure.
				Toast.makeText(context, Environment.getExternalStorageState(),
						Toast.LENGTH_LONG).show();

				message.what = 3;
			}

		} catch (Exception ex) {
			Log.d("vee", ex.getMessage());

			message.what = 3;
			// Returning here still runs the finally block, so the failure message is sent.
			return;
		}

		finally {

			handler.sendMessage(message);
		}

	}

}
