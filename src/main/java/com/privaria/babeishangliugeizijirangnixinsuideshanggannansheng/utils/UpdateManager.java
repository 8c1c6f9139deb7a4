/*
 * Downloads a file over HTTP into the root of external storage and then asks the system to install
 * it as an APK. downloadFile goes through fetchResponse, which yields an HttpResult only for
 * status 200, and copies the body to disk. installApk then opens the same filename with the
 * package-archive MIME type, so both calls need the same filename and the download must succeed
 * first. getInstance hands out one shared instance.
 */
package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.http.HttpResult;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.http.ResponseException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public final class UpdateManager {

	private static UpdateManager instance = null;
	
	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static UpdateManager getInstance() {
		
		if (instance == null) {
			instance = new UpdateManager();
		}
		return instance;
	}
	
	/**
	 * Returns true only when the whole body was copied, flushed and closed. A null or non-200
	 * response, a stream error, a file that cannot be created or a read or write failure each give
	 * false. An existing file with that name is overwritten.
	 */
	public boolean downloadFile(String urlString, String filename) {
		boolean success = false;
		HttpResult result = fetchResponse(urlString);
		if (result == null) {
			return false;
		}
		InputStream is = null;
		try {
			is = result.getInputStream();
		} catch (ResponseException e) {

			e.printStackTrace();
			return false;
		}
		// initialize stream
		File file = new File(Environment.getExternalStorageDirectory(), filename);
		FileOutputStream outputStream = null;
		try {
			outputStream = new FileOutputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		}
		// The body is copied in 1 KB chunks, and read returns -1 at the end of the stream, which
		// ends the loop.
		byte[] buffer = new byte[1024];
		int len = 0;
		int fileSize = 0;
		
		try {
			while ((len = is.read(buffer)) != -1) {
				outputStream.write(buffer, 0, len);
				fileSize += len;
			}
			outputStream.flush();
			outputStream.close();
			success = true;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return success;
	}
	
	public void installApk(Context context, String filename) {
		
		
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), filename)), "application/vnd.android.package-archive");
		context.startActivity(intent);
	}
	
	/**
	 * Creates a new DefaultHttpClient for each call. Any status other than 200, and any protocol
	 * or I/O exception, makes it return null.
	 */
	private HttpResult fetchResponse(String urlString) {
		HttpResponse response;
		HttpGet request = new HttpGet(urlString);
		HttpClient mHttpClient = new DefaultHttpClient();
		try {
			response = mHttpClient.execute(request);
			Log.i("[SoftwareUpdate]", "status = " + response.getStatusLine().getStatusCode());
			System.out.println("status = " + response.getStatusLine().getStatusCode());
			if ((response.getStatusLine().getStatusCode()) == 200) {
				return new HttpResult(response);
			}
		} catch (ClientProtocolException e) {
			Log.e("[SoftwareUpdate]", e.getMessage());
			return null;
		} catch (IOException e) {
			Log.e("[SoftwareUpdate]", e.getMessage());
		}
		return null;
	}
}
