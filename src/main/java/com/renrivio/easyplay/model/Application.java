/*
 * Mutable bean for one application's details: names, type, company, download count and URL,
 * package name, pictures, size, version and last update time. Several string setters trim their
 * input and the others store it as given. A nested list holds extra pictures without a fixed
 * element type.
 */
package com.renrivio.easyplay.model;

import java.util.Date;
import java.util.List;

public class Application {
	private Integer advisePosition;

	private String appName;

	private Integer appType;

	private String appTypeName;

	private String comment;

	private Integer company;

	private Integer downloadNum;

	private String downloadUrl;

	private Integer id;

	private String packageName;

	private String pic;

	private String recIcon;

	/**
	 * Kept as text, so any unit or formatting is whatever the sender supplied; setSize only trims
	 * it.
	 */
	private String size;

	/**
	 * java.util.Date, which RpcIQ's XStream permissions accept through the Date type hierarchy.
	 */
	private Date update;

	private String version;

	private List pics;

	private String companyName;

	public Integer getAdvisePosition() {
		return advisePosition;
	}

	public String getAppName() {
		return appName;
	}

	public Integer getAppType() {
		return appType;
	}

	public String getAppTypeName() {
		return appTypeName;
	}

	public String getComment() {
		return comment;
	}

	public Integer getCompany() {
		return company;
	}

	/**
	 * The accessor pair is named company_name while the field is companyName, so bean-style tools
	 * see a property company_name, whereas field-based XStream uses companyName.
	 */
	public String getCompany_name() {
		return companyName;
	}

	public Integer getDownloadNum() {
		return downloadNum;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public Integer getId() {
		return id;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getPic() {
		return pic;
	}

	public List getPics() {
		return pics;
	}

	public String getRecIcon() {
		return recIcon;
	}

	public String getSize() {
		return size;
	}

	public Date getUpdate() {
		return update;
	}

	public String getVersion() {
		return version;
	}

	public void setAdvisePosition(Integer advisePosition) {
		this.advisePosition = advisePosition;
	}

	/**
	 * appName, comment, downloadUrl, size and version are trimmed on set; appTypeName,
	 * packageName, pic, recIcon and companyName are kept verbatim.
	 */
	public void setAppName(String appName) {
		this.appName = appName == null ? null : appName.trim();
	}

	public void setAppType(Integer appType) {
		this.appType = appType;
	}

	public void setAppTypeName(String appTypeName) {
		this.appTypeName = appTypeName;
	}

	public void setComment(String comment) {
		this.comment = comment == null ? null : comment.trim();
	}

	public void setCompany(Integer company) {
		this.company = company;
	}

	public void setCompany_name(String companyName) {
		this.companyName = companyName;
	}

	public void setDownloadNum(Integer downloadNum) {
		this.downloadNum = downloadNum;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl == null ? null : downloadUrl.trim();
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public void setPics(List pics) {
		this.pics = pics;
	}

	public void setRecIcon(String recIcon) {
		this.recIcon = recIcon;
	}

	public void setSize(String size) {
		this.size = size == null ? null : size.trim();
	}

	public void setUpdate(Date update) {
		this.update = update;
	}

	public void setVersion(String version) {
		this.version = version == null ? null : version.trim();
	}

}
