package com.privaria.easyGame.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;

import com.privaria.easyGame.activity.AppUtils;
import com.privaria.easyGame.database.DownloadInfo;
import com.privaria.easyGame.utils.DownloadListener;
import com.privaria.easyGame.utils.DownloadManager;
import com.privaria.easyGame.utils.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs the store's app downloads, several at once, into AppUtils.downloadDirName (where
 * AppUtils.installApk looks). Each download has a DownloadInfo keyed by its apk file name; the
 * events update it, then go to the user callback. Everything is called statically on the main
 * thread.
 */
public class MultiDownloadService extends Service {
	private static final String TAG = "MultiDownloadService";

	/**
	 * Insertion-ordered, and a record is put only once, so lists keep the order in which downloads
	 * were first started.
	 */
	static final Map<String, DownloadInfo> downloads = new LinkedHashMap<String, DownloadInfo>();
	/**
	 * One listener; a new one replaces the old, and with null the records still update.
	 */
	static DownloadListener userCallback = null;
	private static DownloadManager manager = null;
	private static ImageLoader imageLoader = null;

	public static void start(Context context) {
		context.startService(new Intent(context, MultiDownloadService.class));
	}

	public static void shutdown(Context context) {
		context.stopService(new Intent(context, MultiDownloadService.class));
	}

	static synchronized DownloadManager getManager() {
		// The card's folder is looked up on each use, as AppUtils.installApk does.
		File dir = new File(Environment.getExternalStorageDirectory(), AppUtils.downloadDirName);
		// A changed storage path gets a fresh manager with its own task map.
		if (manager == null || !dir.equals(manager.getDownloadDir())) {
			manager = new DownloadManager(dir, new ServiceDownloadListener());
		}
		return manager;
	}

	public static synchronized ImageLoader getImageLoader() {
		if (imageLoader == null) {
			imageLoader = new ImageLoader();
		}
		return imageLoader;
	}

	public static void setUserCallback(DownloadListener callback) {
		userCallback = callback;
	}

	public static DownloadInfo getDownloadInfoByName(String fileName) {
		return downloads.get(fileName);
	}

	/**
	 * rankId 4 lists the finished downloads, any other the unfinished ones (downloading, paused,
	 * failed).
	 */
	public static List<DownloadInfo> getDownloadList(int rankId) {
		List<DownloadInfo> list = new ArrayList<DownloadInfo>();
		for (DownloadInfo info : downloads.values()) {
			// Example: a finished record (state 4) is listed for rankId 4 only; a paused one
			// (state 3) is listed for any other rankId.
			if ((info.state == 4) == (rankId == 4)) {
				list.add(info);
			}
		}
		return list;
	}

	/** fromStart false resumes from the paused position, true starts again from byte 0. */
	public static void startDownload(int id, String fileName, String downloadUrl, String title,
			String iconUrl, String size, String packageName, boolean fromStart) {
		Log.v(TAG, "startDownload " + fileName + " fromStart " + fromStart);
		DownloadInfo info = downloads.get(fileName);
		// A known file name reuses its record, keeping downloadedBytes for a resume.
		if (info == null) {
			info = new DownloadInfo();
			downloads.put(fileName, info);
		}
		info.id = id;
		info.fileName = fileName;
		info.downloadUrl = downloadUrl;
		info.title = title;
		info.iconUrl = iconUrl;
		info.size = size;
		info.packageName = packageName;
		if (fromStart) {
			info.downloadedBytes = 0;
			info.progress = 0;
			// The partial file is deleted so the fresh start begins with no earlier bytes.
			new File(getManager().getDownloadDir(), fileName).delete();
		}
		// State 1 is set even if the manager finds the key already running and skips it.
		info.state = 1;
		getManager().startDownload(fileName, downloadUrl, info.downloadedBytes);
	}

	/** Pauses; the record becomes state 3 when the download thread has stopped. */
	public static void stopDownload(String fileName) {
		getManager().pauseDownload(fileName);
	}

	public static void deleteDownload(String fileName) {
		// The file is deleted only for a known record; the listener drops any later events for it.
		if (downloads.remove(fileName) != null) {
			new File(getManager().getDownloadDir(), fileName).delete();
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		// Running downloads stop as paused, so they can be resumed later.
		getManager().pauseAll();
		super.onDestroy();
	}
}
