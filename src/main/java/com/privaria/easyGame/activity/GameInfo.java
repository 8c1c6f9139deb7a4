package com.privaria.easyGame.activity;

import java.util.List;

/**
 * The app shown by GameDetailActivity, built from the extras its launchers put. imageUrls are full
 * URLs built on picBaseUrl.
 */
public class GameInfo {
	private int id;
	private String name;
	private String packageName;
	private String downloadUrl;
	/**
	 * pic is relative; the icon URL is picBaseUrl plus pic.
	 */
	private String pic;
	/**
	 * Kept as text and passed unchanged into the download record.
	 */
	private String size;
	/**
	 * Used as the download's file name and as its key in MultiDownloadService.
	 */
	private String apkName;
	private List<String> imageUrls;

	GameInfo(int id, String name, String packageName, String downloadUrl, String pic,
			String size, String apkName, List<String> imageUrls) {
		this.id = id;
		this.name = name;
		this.packageName = packageName;
		this.downloadUrl = downloadUrl;
		this.pic = pic;
		this.size = size;
		this.apkName = apkName;
		this.imageUrls = imageUrls;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public String getPic() {
		return pic;
	}

	public String getSize() {
		return size;
	}

	public String getApkName() {
		return apkName;
	}

	public List<String> getImageUrls() {
		return imageUrls;
	}
}
