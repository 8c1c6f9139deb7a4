package com.privaria.easyGame.database;

/**
 * One app download as MultiDownloadService keeps it, keyed by fileName (the apk file name).
 * state: 1 started, 2 downloading, 3 paused, 4 finished, 5 failed.
 */
public class DownloadInfo {
	public int id;
	public String fileName;
	public String downloadUrl;
	public String title;
	public String iconUrl;
	public String size;
	/**
	 * packageName decides whether the detail screen installs or launches the app once the download
	 * is finished.
	 */
	public String packageName;
	public int state;
	//0..100
	public int progress;
	//下载位置，暂停后从这里继续
	public long downloadedBytes;
}
