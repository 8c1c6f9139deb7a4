package com.privaria.easyGame.service;

import com.privaria.easyGame.database.DownloadInfo;
import com.privaria.easyGame.utils.DownloadListener;

/**
 * The download manager's listener: keeps each DownloadInfo's state, then passes the event on to
 * the user callback. Events of a deleted download are dropped.
 */
class ServiceDownloadListener implements DownloadListener {

	@Override
	public void onAllFinished() {
		// This event has no file name, so no record changes; it is forwarded even when no records
		// exist.
		if (MultiDownloadService.userCallback != null) {
			MultiDownloadService.userCallback.onAllFinished();
		}
	}

	@Override
	public void onDownloadStarted(String fileName) {
		DownloadInfo info = MultiDownloadService.downloads.get(fileName);
		if (info == null) {
			return;
		}
		info.state = 1;
		if (MultiDownloadService.userCallback != null) {
			MultiDownloadService.userCallback.onDownloadStarted(fileName);
		}
	}

	@Override
	public void onDownloadFailed(String fileName) {
		DownloadInfo info = MultiDownloadService.downloads.get(fileName);
		if (info == null) {
			return;
		}
		info.state = 5;
		if (MultiDownloadService.userCallback != null) {
			MultiDownloadService.userCallback.onDownloadFailed(fileName);
		}
	}

	@Override
	public void onDownloadFinished(String fileName) {
		DownloadInfo info = MultiDownloadService.downloads.get(fileName);
		if (info == null) {
			return;
		}
		info.state = 4;
		// Progress is set to 100 even if the last progress event reported less.
		info.progress = 100;
		if (MultiDownloadService.userCallback != null) {
			MultiDownloadService.userCallback.onDownloadFinished(fileName);
		}
	}

	@Override
	public void onProgress(String fileName, int percent) {
		DownloadInfo info = MultiDownloadService.downloads.get(fileName);
		if (info == null) {
			return;
		}
		// Any progress event sets state 2 and overwrites progress with the reported percent.
		info.state = 2;
		info.progress = percent;
		if (MultiDownloadService.userCallback != null) {
			MultiDownloadService.userCallback.onProgress(fileName, percent);
		}
	}

	@Override
	public void onPaused(String fileName, long downloadedBytes) {
		DownloadInfo info = MultiDownloadService.downloads.get(fileName);
		if (info == null) {
			return;
		}
		info.state = 3;
		// This byte count is where the next resume with fromStart false begins.
		info.downloadedBytes = downloadedBytes;
		if (MultiDownloadService.userCallback != null) {
			MultiDownloadService.userCallback.onPaused(fileName, downloadedBytes);
		}
	}
}
