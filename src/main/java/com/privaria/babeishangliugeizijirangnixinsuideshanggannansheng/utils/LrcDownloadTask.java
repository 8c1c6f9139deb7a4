/*
 * Downloads a lyric file in the background, then hands it to the LrcParser that created the task.
 * doInBackground takes a URL and a name, saves the body to easyting/music/<name>.lrc on external
 * storage and returns the local path, or null on any exception. onPostExecute passes that path to
 * parser.loadLrc, which parses it into the parser's lines. A null path makes loadLrc fall back to
 * a default path and return -1 when no file is there.
 */
package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.utils;

import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class LrcDownloadTask extends AsyncTask {

	LrcDownloadTask(LrcParser lrcParser) {
		parser = lrcParser;
	}

	final LrcParser parser;

	/**
	 * param[0] is the URL and param[1] the base file name; a failed download deletes the partial
	 * file, so a later loadLrc finds no cached copy and starts a new download.
	 */
	protected String downloadLrc(String...param) {
		File dir = new File(Environment.getExternalStorageDirectory() + "/easyting/music");
		File lrcfile = new File(Environment.getExternalStorageDirectory() +
		"/easyting/music/"+param[1] + ".lrc");
		
		if (!lrcfile.exists()) {
			dir.mkdirs();
		}
		
		
		try {
			URL lrcloc =   new URL(param[0]);
			Log.i("aaaaa", "url is " + param[0]);
		    HttpURLConnection uc = (HttpURLConnection)lrcloc.openConnection();
		    uc.setRequestProperty("User-Agent", "Netfox");  
		    uc.setRequestProperty("Accept-Encoding", "GB2312");
		    uc.setRequestProperty("Charset", "GB2312");
		    
		    Log.i(parser.tag, "content encode is " + uc.getContentEncoding());
		   
		    uc.setReadTimeout(10000);
		    FileOutputStream lrcfos=new FileOutputStream(lrcfile);
		    FileInputStream loadlrcfile = new FileInputStream(lrcfile);
		    loadlrcfile.available();
		    uc.connect();
		    InputStream data = uc.getInputStream();
		    Log.i("aaaa", "length is " + uc.getContentLength());
		    if (data == null){
		    	return null;
		    }
			int read = 0;
			byte b[]=new byte[1024];
			// Loops until read returns -1; a zero-length read writes nothing, and each pass pauses
			// 100 ms.
			while(read != -1)      
			{
			read=data.read(b);
			Log.i("aaaa", "read is " + read);
			if(read>0){
			  lrcfos.write(b, 0, read);
			}
			Thread.sleep(100);
			}    
			
			lrcfos.close();
			loadlrcfile.close();
			data.close();
		} catch (Exception e) {
			e.printStackTrace();
			lrcfile.delete();
			return null;
		}
		return lrcfile.getAbsolutePath();
	}
	
	protected void updateProgress(Integer... progress) {
		super.onProgressUpdate(progress);
	}

	/**
	 * Runs on the UI thread after the download finishes; result may be null.
	 */
	protected void applyLrc(String result) {
		parser.loadLrc(null, result);
		super.onPostExecute(result);
	}

	@Override
	protected Object doInBackground(Object... params) {
		return downloadLrc((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		applyLrc((String) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		updateProgress((Integer[]) values);
	}
	
	

}
