/*
 * Callbacks for per-file download start, progress, pause, finish and failure, plus one when no
 * tasks remain.
 */
package com.privaria.easyGame.utils;

public interface DownloadListener
{
	void onAllFinished();
	void onDownloadStarted(String fileName);
	void onDownloadFailed(String fileName);
	void onDownloadFinished(String fileName);
	void onProgress(String fileName, int percent);
	void onPaused(String fileName, long downloadedBytes);
}
