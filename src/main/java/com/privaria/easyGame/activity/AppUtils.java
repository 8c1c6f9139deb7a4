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

	public static String getVersionName(Context paramContext) {
		try {
			PackageManager pkm = paramContext.getPackageManager();
			PackageInfo pkInfo = pkm.getPackageInfo(paramContext
					.getPackageName(), 0);
			String str = pkInfo.versionName;
			if (str != null
					&& str.length() > 0) {
				return str;
			}
		} catch (Exception localException) {
		}
		return "";
	}
	public static void reportDeviceInfo(Context paramContext, String paramString) {
		Log.e("game", "msg =" + paramString);
		String str2 = Build.MODEL;
		TelephonyManager manager = (TelephonyManager) paramContext
				.getSystemService("phone");
		String str1 = manager.getDeviceId();
		String str5 = getVersionName(paramContext.getApplicationContext());
		String str6 = manager.getLine1Number();
		String str7 = manager.getSubscriberId();
		String channel_id = UUID.randomUUID().toString();
		String store_id = Build.MANUFACTURER;
		new SubmitCommentThread(channel_id, str1, str7, str5, str2, str6, store_id,
				paramString).start();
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

	public static void launchApp(String packageName, Context paramContext) {
		try {
			PackageInfo pi = paramContext.getPackageManager().getPackageInfo(
					packageName, 0);
			Intent localIntent = new Intent("android.intent.action.MAIN", null);
			localIntent.setPackage(pi.packageName);
			List<ResolveInfo> apps = paramContext.getPackageManager()
					.queryIntentActivities(localIntent, 0);
			ResolveInfo ri = null;
			Iterator<ResolveInfo> localIterator = apps.iterator();
			while (localIterator.hasNext()) {
				ri = localIterator.next();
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
			paramContext.startActivity(intent);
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

	public static boolean hasGame(String paramString, Context paramContext) {
		Cursor localCursor = null;
		boolean isExist = true;
		DatabaseAdapter db = new DatabaseAdapter(paramContext);
		try {
			db.open();
			localCursor = db.queryTopByImage(paramString);
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			boolean hasCursor = localCursor != null;
			int lineCount = 0;
			if (hasCursor) {
				lineCount = localCursor.getCount();
				localCursor.close();
			}
			isExist = lineCount > 0;
			db.close();
		}
		return isExist;
	}

	public static boolean hasGameInfo(String paramString, Context paramContext) {

		DatabaseAdapter db = new DatabaseAdapter(paramContext);
		db.open();
		Cursor localCursor = db.queryTopByType(paramString);
		boolean isExist = localCursor.getCount() > 0;
		localCursor.close();
		db.close();
		return isExist;

	}
}
