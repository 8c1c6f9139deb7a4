package com.privaria.easyGame.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Runs each download on its own DownloadThread, keyed by file name, and hands the threads'
 * events to the main thread as NotifyTasks.
 */
public class DownloadManager
{
	//下载目录
	File downloadDir = null;
	//正在下载的任务，DownloadThread暂停时在下载线程中移除
	final Map<String, DownloadTaskInfo> tasks = Collections.synchronizedMap(new HashMap<String, DownloadTaskInfo>());
	//任务没有自己的监听时使用
	DownloadListener listener = null;

	private final Handler handler = new Handler(Looper.getMainLooper());

	public DownloadManager(File downloadDir, DownloadListener listener)
	{
		this.downloadDir = downloadDir;
		this.listener = listener;
		// Creates the folder if it is missing; the result of mkdirs is not checked.
		downloadDir.mkdirs();
	}

	public File getDownloadDir()
	{
		return downloadDir;
	}

	/** Starts key from byte downloadedBytes unless it is already running. */
	public void startDownload(String key, String url, long downloadedBytes)
	{
		// The check and the put share one lock, so two quick starts of the same key make only one
		// thread.
		synchronized(tasks) {
			if( tasks.containsKey(key) ) {
				Log.v("MultiDownloadItem", "already running " + key);
				return;
			}
			DownloadThread item = new DownloadThread(this, key, url, null, downloadedBytes);
			Thread thread = new Thread(item);
			// The task is registered before the thread starts, so a pause issued right away still
			// finds it.
			tasks.put(key, new DownloadTaskInfo(key, url, thread, item));
			thread.start();
		}
	}

	public void pauseDownload(String key)
	{
		DownloadTaskInfo info = tasks.get(key);
		if( info != null ) {
			info.item.pause();
		}
	}

	public void pauseAll()
	{
		synchronized(tasks) {
			// Keys are copied first because a pausing thread removes its own task from the map.
			for( String key : new ArrayList<String>(tasks.keySet()) ) {
				pauseDownload(key);
			}
		}
	}

	void postNotify(DownloadListener listener, int kind, String fileName, int percent, long downloadedBytes)
	{
		handler.post(new NotifyTask(this, kind, listener, fileName, percent, downloadedBytes));
	}
}
