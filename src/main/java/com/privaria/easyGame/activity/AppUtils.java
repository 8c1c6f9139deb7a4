package com.privaria.easyGame.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.privaria.easyGame.database.DatabaseAdapter;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class AppUtils {
	public static int initialCount = 0;

	public static String label = "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd";

	public static String songListUrl = "http://market.gamestore.example/xml-mp3/easyting/bangdan/geren/denglijun_songs.xml";

	public static String iconUrl = "http://market.gamestore.example/xml-mp3/easyting/icon/denglijun_songs.png";

	public static String title = "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u03f8\ufffd";

	public static int mode = 1;

	public static String packageName = "com.privaria.easyGame";

	public static String summary = "\u02ae\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u03f7";

	public static int firstCustomIndex = 7;

	public static String picBaseUrl = "http://play.gamestore.example/EasyPlay/pic/";

	public static String picExtension = ".png";

	public static String downloadDirName = "GameDownLoadDir";

	public static String topType = "top";

	public static String columeType = "colume";

	public static Object lock = new Object();

	public static String getVersionName(Context context) {
		try {
			PackageManager pkm = context.getPackageManager();
			PackageInfo pkInfo = pkm.getPackageInfo(context
					.getPackageName(), 0);
			String versionName = pkInfo.versionName;
			if (versionName != null
					&& versionName.length() > 0) {
				return versionName;
			}
		} catch (Exception e) {
		}
		return "";
	}
	public static void reportDeviceInfo(Context context, String message) {
		Log.e("game", "msg =" + message);
		String mobileModel = Build.MODEL;
		TelephonyManager manager = (TelephonyManager) context
				.getSystemService("phone");
		String imei = manager.getDeviceId();
		String clientVersion = getVersionName(context.getApplicationContext());
		String mobileNumber = manager.getLine1Number();
		String tmsi = manager.getSubscriberId();
		String uuid = UUID.randomUUID().toString();
		String vendor = Build.MANUFACTURER;
		new SubmitCommentThread(uuid, imei, tmsi, clientVersion, mobileModel, mobileNumber, vendor,
				message).start();
	}

	public static void installApk(String apkName, Context context) {
		String path = Environment.getExternalStorageDirectory()
				.getAbsolutePath()
				+ File.separator + AppUtils.downloadDirName;
		File file = new File(path, apkName);
		if (file != null && file.exists()) {
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.setDataAndType(Uri.fromFile(file),
					"application/vnd.android.package-archive");
			context.startActivity(i);
		}
	}

	public static void saveGameIfAbsent(String label, String packageName,
			Context context) {
		DatabaseAdapter db = new DatabaseAdapter(context);
		db.open();
		if (!db.isGameDownloaded(packageName)) {
			db.insertGameDownload(label, packageName);
		}
		db.close();
	}

	public static void saveGame(String url, String icon_url, String label,
			String packageName, String title, Context context, Integer playCount) {
		DatabaseAdapter db = new DatabaseAdapter(context);
		db.open();
		db.insertTopItem(url, icon_url, label, packageName, title, playCount);
		db.close();
	}

	public static void launchApp(String packageName, Context context) {
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(
					packageName, 0);
			Intent mainIntent = new Intent("android.intent.action.MAIN", null);
			mainIntent.setPackage(pi.packageName);
			List<ResolveInfo> apps = context.getPackageManager()
					.queryIntentActivities(mainIntent, 0);
			ResolveInfo ri = null;
			Iterator<ResolveInfo> iterator = apps.iterator();
			while (iterator.hasNext()) {
				ri = iterator.next();
				break;
			}
			if (ri == null) {
				return;
			}
			String appName = ri.activityInfo.packageName;
			String activityName = ri.activityInfo.name;
			Intent intent = new Intent(Intent.ACTION_MAIN, null);
			ComponentName cn = new ComponentName(appName, activityName);
			intent.setComponent(cn);
			context.startActivity(intent);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

	}

	public static void deleteGame(String packageName, Context context) {
		DatabaseAdapter db = new DatabaseAdapter(context);
		db.open();
		db.deleteTopItem(packageName);
		db.close();
	}

	public static boolean hasGame(String image, Context context) {
		Cursor cursor = null;
		boolean isExist = true;
		DatabaseAdapter db = new DatabaseAdapter(context);
		try {
			db.open();
			cursor = db.queryTopByImage(image);
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			boolean hasCursor = cursor != null;
			int lineCount = 0;
			if (hasCursor) {
				lineCount = cursor.getCount();
				cursor.close();
			}
			isExist = lineCount > 0;
			db.close();
		}
		return isExist;
	}

	public static boolean hasGameInfo(String type, Context context) {

		DatabaseAdapter db = new DatabaseAdapter(context);
		db.open();
		Cursor cursor = db.queryTopByType(type);
		boolean isExist = cursor.getCount() > 0;
		cursor.close();
		db.close();
		return isExist;

	}
}
