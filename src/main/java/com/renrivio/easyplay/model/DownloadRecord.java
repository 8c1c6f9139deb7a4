/*
 * Bean that EasyPlayService.addDownloadRecord sends to the server; XStream serializes it by field,
 * so renaming a field changes the element name in the outgoing XML.
 */
package com.renrivio.easyplay.model;

import java.util.Date;

public class DownloadRecord {
    private Integer appId;

    private Date downloadTime;

    private Integer firstDownload;

    private Integer id;

    private String phoneType;

    private Integer realData;

	public Integer getAppId() {
		return appId;
	}

	public Date getDownloadTime() {
		return downloadTime;
	}

	public Integer getFirstDownload() {
		return firstDownload;
	}

	public Integer getId() {
		return id;
	}

	public String getPhoneType() {
		return phoneType;
	}

	public Integer getRealData() {
		return realData;
	}

	public void setAppId(Integer appId) {
		this.appId = appId;
	}

	public void setDownloadTime(Date downloadTime) {
		this.downloadTime = downloadTime;
	}

	public void setFirstDownload(Integer firstDownload) {
		this.firstDownload = firstDownload;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setPhoneType(String phoneType) {
		// phoneType is the only field that is normalized: trimmed, with null kept as null.
		this.phoneType = phoneType == null ? null : phoneType.trim();
	}

	public void setRealData(Integer realData) {
		this.realData = realData;
	}

   
}
