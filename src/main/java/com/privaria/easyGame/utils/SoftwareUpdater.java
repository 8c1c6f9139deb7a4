/*
 * Downloads a file over HTTP to the external storage root and starts the system package installer
 * on it. A single lazily created instance is returned by getInstance. downloadFile uses
 * requestResponse, which yields an HttpResult only for status 200, and streams the body to disk in
 * 1024-byte chunks; installApk then opens that same file name with the APK MIME type.
 */
package com.privaria.easyGame.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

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

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.http.ResponseException;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.http.HttpResult;

/**
 * 检测升级
 */
/*
	< uses-permission android:name="android.permission.INTERNET"/>
	<uses-permission android:name="android.permission.WRITE_EXTERNAL_STORAGE"/>
 * 
 */
public final class SoftwareUpdater
{
	static private SoftwareUpdater instance = null;
	
	/**
	 * Any non-200 status, protocol error or I/O error yields null, so callers treat all failures
	 * alike.
	 */
	private HttpResult requestResponse(String url) {
        HttpClient client = new DefaultHttpClient();
        HttpGet get = new HttpGet(url);
		
        try {
			HttpResponse response = client.execute(get);
			Log.i("[SoftwareUpdate]", "status = " + response.getStatusLine().getStatusCode());
			System.out.println("status = " + response.getStatusLine().getStatusCode());
			if(response.getStatusLine().getStatusCode() == 200) {
				return new HttpResult(response);
			}else {
				return null;
			}
			
		} catch (ClientProtocolException e) {
			Log.e("[SoftwareUpdate]", e.getMessage());
			return null;
		} catch (IOException e) {
			Log.e("[SoftwareUpdate]", e.getMessage());
		}
        
		return null;
	}
	
	static public SoftwareUpdater getInstance() {
		if( instance == null )
			instance = new SoftwareUpdater();
		
		return instance;
	}

	public void installApk(Context context, String fileName) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
	    // The file is resolved against the external storage root, matching where downloadFile
	    // writes it.
	    intent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), fileName)), 
	        "application/vnd.android.package-archive");
	    context.startActivity(intent);
	}
	
	/**
	 * Returns true only when the whole body was written and closed; a null response or failure to
	 * open the stream or the file returns false early.
	 */
	public boolean downloadFile(String url, String fileName) {
		boolean result = false;
		HttpResult response = null;
		InputStream stream = null;
		FileOutputStream output = null;
		File f;
		byte[] buf;
		int count = 0;
		
		response = this.requestResponse(url);
		
		if( response != null ) {
			try {
				stream = response.getInputStream();
			} catch (ResponseException e) {
				e.printStackTrace();
				return result;
			}
			f = new File(Environment.getExternalStorageDirectory(), fileName);
			try {
				// FileOutputStream replaces any existing file with the same name.
				output = new FileOutputStream(f);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				return result;
			}
			
			buf = new byte[1024];
			
			try {
				while( true ) {
					count = stream.read( buf );
					if( count == -1 )
						break;
					
					output.write(buf, 0, count);
				}
				// The stream is flushed and closed before result is set, so a close error still
				// reports failure.
				output.flush();
				output.close();
				result = true;
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					// Closes again for the path where the write loop threw before the close above.
					output.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		return result;
	}
}
