package com.privaria.easyGame.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;

class InstallApkClickListener implements DialogInterface.OnClickListener {

	final ApkDownloadReceiver receiver;

	InstallApkClickListener(ApkDownloadReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		String path = Environment.getExternalStorageDirectory()
				.getAbsolutePath()
				+ File.separator
				+ "EasyVideo/download";
		Log.e("MainActivity", "path" + path);
		Log.e("MainActivity", "filemae= " + receiver.activity.pendingUrl);
		File file = new File(path, receiver.activity.pendingUrl);

		if (file != null && isInsideFolder(new File(path), file)
				&& file.exists()) {
			Log.e("MainActivity", "exists");
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.setDataAndType(Uri.fromFile(file),
					"application/vnd.android.package-archive");
			receiver.activity.startActivity(i);
		}
	}

	private static boolean isInsideFolder(File folder, File file) {
		try {
			String base = folder.getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}
}
