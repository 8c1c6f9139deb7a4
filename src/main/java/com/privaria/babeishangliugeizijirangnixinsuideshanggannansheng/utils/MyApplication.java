/*
 * Holds app-wide state through getInstance: a list of activities that exitApp finishes before
 * ending the process, plus version data fetched over HTTP. canUpdateImages and checkUpdate both
 * download a JSON array into versionInfo through loadVersionJson and fetchResponse, then parse it.
 * parseUpdateImages copies the first entry's fields into AppConfig, while buildUpdateMessage
 * composes updateText from the leading newer entries. Both parsers read versionInfo, so they may
 * run only after a successful load. The class also offers network-state, package-version and
 * file-copy helpers.
 */
package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity.AppConfig;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.http.HttpResult;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.http.ResponseException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyApplication extends Application {
	/**
	 * Filled by addActivity. No code in this class removes entries, so exitApp finishes every
	 * activity ever added.
	 */
	private List<Activity> activities = new LinkedList<Activity>();
	private static MyApplication instance;
	private JSONArray versionInfo = null;
	private String tag = "MyApplication";
	private boolean hasNewVersion = false;
	private String updateText = "";

	
	private MyApplication() {
		
	}
	public static MyApplication getInstance() {
		if (null == instance) {
			instance = new MyApplication();
		}
		return instance;
	}

	/**
	 * Returns true only when an active network exists and is in the CONNECTED state. A missing
	 * service or any exception yields false.
	 */
	public boolean isNetworkConnected(Context context) {
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			if (networkInfo == null)
				return false;
			if (networkInfo.getState() == NetworkInfo.State.CONNECTED)
				return true;
			return false;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Performs a blocking HTTP request, so it must not run on the main thread. It returns true
	 * only when the download succeeds and either the first entry's updateImages value exceeds
	 * versionCode or the array is empty.
	 */
	public boolean canUpdateImages(int versionCode) {
		Log.i(tag, "canUpdateImages");
		boolean ok = loadVersionJson("http://market.example/xml-mp3/easytingdb/babeishangliugeizijirangnixinsuideshanggannansheng/update/version.json");
		if (ok) {
			System.out.println(this.versionInfo.toString());
			Log.i(tag, this.versionInfo.toString());
			if (this.parseUpdateImages(versionCode)) {
				Log.i(tag, "parseUpdateImages is true!!!!");
				return true;
			}
		}
		return false;
	}

	/**
	 * Uses the same download as canUpdateImages. On success, the result and updateText both come
	 * from buildUpdateMessage.
	 */
	public boolean checkUpdate(Context context) {
		boolean ok = loadVersionJson("http://market.example/xml-mp3/easytingdb/babeishangliugeizijirangnixinsuideshanggannansheng/update/version.json");
		if (ok) {
			System.out.println(this.versionInfo.toString());
			Log.i(tag, this.versionInfo.toString());
			if (this.buildUpdateMessage(context)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A value of -1 means the package lookup failed, and buildUpdateMessage treats any negative
	 * code as failure.
	 */
	public int getVersionCode(Context context) {
		int versionCode = -1;
		try {
			versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(this.tag, e.getMessage());
		}
		return versionCode;
	}

	public String getVersionName(Context context) {
		String versionName = "";
		try {
			versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(this.tag, e.getMessage());
		}
		return versionName;
	}

	/**
	 * isOver is unboxed, so passing null throws a NullPointerException when the destination file
	 * exists; when isOver is false, an existing destination file is kept and nothing is copied.
	 */
	public static void copyFile(File srcFile, File destFile, Boolean isOver) {
		// A missing, non-file or unreadable source returns silently, so callers cannot tell a
		// skipped copy from a completed one.
		if ((!srcFile.exists()) || (!srcFile.isFile()) || (!srcFile.canRead())) {
			return;
		}
		if (!destFile.getParentFile().exists()) {
			destFile.getParentFile().mkdirs();
		}
		if ((destFile.exists()) && (isOver)) {
			destFile.delete();
		} else if (destFile.exists()) {
			return;
		}
		
		try {
			FileInputStream fis = new FileInputStream(srcFile);
			FileOutputStream fos = new FileOutputStream(destFile);
			byte[] buffer = new byte[1024];
			// Copies in chunks of up to 1024 bytes until read returns -1. Each chunk is written in
			// the loop's update clause.
			for (int nread = 0; (nread = fis.read(buffer)) > 0; fos.write(buffer, 0, nread)) {
			}
			fis.close();
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void exitApp() {
		for (Activity activity : activities) {
			activity.finish();
		}
		// Ends the process with status 0, so nothing a caller places after exitApp runs.
		System.exit(0);
	}

	/**
	 * Stores the parsed array in versionInfo as a side effect. It returns false when there is no
	 * response, when parsing throws ResponseException, or when the array is null.
	 */
	private boolean loadVersionJson(String url) {
		System.out.println("getServerVer");
		HttpResult response = this.fetchResponse(url);
		if (null == response) {
			System.out.println("getServerVer response == null");
			return false;
		} else {
			try {
				this.versionInfo = response.getJsonArray();
				if (null != this.versionInfo) {
					return true;
				}
			} catch (ResponseException e) {
				Log.e(this.tag, e.getMessage());
				return false;
			}
		}
		return false;
	}

	public void addActivity(Activity activity) {
		this.activities.add(activity);
	}

	/**
	 * Produces a result only for HTTP status 200. Any other status, and any protocol or I/O error,
	 * gives null.
	 */
	private HttpResult fetchResponse(String url) {
		HttpClient httpClient = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(url);
		try {
			HttpResponse httpResponse = httpClient.execute(httpGet);
			Log.i(tag, "status = " + httpResponse.getStatusLine()
					.getStatusCode());
			System.out.println("status = " + httpResponse.getStatusLine()
					.getStatusCode());
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				return new HttpResult(httpResponse);
			}
		} catch (ClientProtocolException e) {
			Log.e(this.tag, e.getMessage());
			return null;
		} catch (IOException e) {
			Log.e(this.tag, e.getMessage());
			return null;
		}
		return null;
	}

	/**
	 * Only the first entry counts. It sets AppConfig's latest version code, updateImages value and
	 * showEasy flag, and returns true when updateImages exceeds currentVerCode; for example, 5
	 * against 3 gives true. A missing key throws JSONException, which is logged and yields false,
	 * possibly after some AppConfig fields were already set.
	 */
	private boolean parseUpdateImages(int currentVerCode) {
		System.out.println("currentCode  = " + currentVerCode);
		if (this.versionInfo.length() > 0) {
			// 只读取第一条版本信息
			try {
				JSONObject jsonObject = this.versionInfo.getJSONObject(0);
				if (null != jsonObject) {
					int newVerCode = jsonObject.getInt("updateImages");
					AppConfig.latestVersionCode = jsonObject.getInt("verCode");
					AppConfig.updateImages = newVerCode;
					AppConfig.showEasyFlag = jsonObject.getInt("showEasy");
					Log.i(tag, "show easy is " + AppConfig.showEasyFlag);
					System.out.println("newVerCode = " + newVerCode);
					if (newVerCode > currentVerCode) {
						return true;
					}
				}
			} catch (JSONException e) {
				Log.e(this.tag, e.getMessage());
			}
			return false;
		}
		// 没有版本信息时视为需要更新
		return true;
	}

	/**
	 * Entries are assumed to be sorted newest first; the first entry that is not newer ends the
	 * list, and the method returns false only when that is the first entry.
	 */
	private boolean buildUpdateMessage(Context context) {
		// Entries are compared against the installed versionCode, so a failed package lookup (-1)
		// aborts before any parsing.
		int currentVerCode = getVersionCode(context);
		System.out.println("currentVerCode  = " + currentVerCode);
		if (currentVerCode < 0) {
			return false;
		}
		StringBuffer sb = new StringBuffer();
		int length = this.versionInfo.length();
		sb.append(context.getResources().getText(R.string.current_version));
		sb.append(getVersionName(context));
		sb.append("\n\n");
		// Example: with installed version 3 and entries 5, 4, 2, sections are built for 5 and 4,
		// the loop stops at 2, and the method returns true. Entries 2, 5 return false at once.
		for (int i = 0; i < length; i++) {
			try {
				JSONObject jsonObject = this.versionInfo.getJSONObject(i);
				if (null != jsonObject) {
					int newVerCode = jsonObject.getInt("verCode");
					System.out.println("newVerCode = " + newVerCode);
					if (newVerCode > currentVerCode) {
						// This flag is only ever set to true within this class; nothing here
						// resets it.
						if (!hasNewVersion) {
							hasNewVersion = true;
						}
						String newVerName = jsonObject.getString("verName");
						JSONArray descriptions = jsonObject.getJSONArray("descriptionArray");
						StringBuffer des = new StringBuffer();
						if (null != descriptions) {
							for (int j = 0; j < descriptions.length(); j++) {
								JSONObject json = descriptions.getJSONObject(j);
								// Descriptions are numbered from 1, one per line.
								des.append(j + 1);
								des.append(" ");
								des.append(json.getString("description"));
								des.append("\n");
							}
						}
						sb.append(context.getResources().getText(R.string.new_version));
						sb.append(newVerName);
						sb.append("\n");
						sb.append(des);
						// Skips the stop check below, so consecutive newer entries keep
						// accumulating into the message.
						continue;
					}
				}
				// 遇到空条目或不比当前版本新的条目即停止
				if (i == 0) {
					return false;
				}
				break;
			} catch (JSONException e) {
				Log.e(this.tag, e.getMessage());
				// A malformed entry aborts the whole message, and updateText keeps its previous
				// value.
				return false;
			}
		}
		// updateText is set when the first entry is newer than the installed version, or the
		// array is empty.
		this.updateText =  sb.toString();
		System.out.println(this.updateText);
		return true;
	}
}
