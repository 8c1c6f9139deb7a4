/*
 * Holds one download's key, URL, running Thread and the DownloadThread it runs, so the task can be
 * looked up and controlled by key.
 */
package com.privaria.easyGame.utils;

class DownloadTaskInfo
{
	//下载标识
	public String key = null;
	//下载链接
	public String url = null;
	//线程句柄
	public Thread thread = null;
	//下载线程
	public DownloadThread item = null;
	//构造函数
	public DownloadTaskInfo(String key,String url, Thread thread,DownloadThread item)
	{
		this.key = key ;
		this.url = url ;
		this.thread = thread ;
		this.item = item ;
	}
}
