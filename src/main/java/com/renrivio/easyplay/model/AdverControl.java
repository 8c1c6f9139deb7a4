/*
 * Mutable holder of six nullable fields with plain getters and setters; only setMainType alters
 * its input.
 */
package com.renrivio.easyplay.model;

/**
 * Plain data bean filled by XStream from server replies; it sits under com.renrivio, which the
 * deserializer allows.
 */
public class AdverControl {
    private Integer adverId;
    private Integer appType;
    private Integer id;
    private String mainType;
    private Integer pageNum;
    private Integer playTime;
    public Integer getAdverId() {
		return adverId;
	}
	public Integer getAppType() {
		return appType;
	}
	public Integer getId() {
		return id;
	}
	public String getMainType() {
		return mainType;
	}
	public Integer getPageNum() {
		return pageNum;
	}
	public Integer getPlayTime() {
		return playTime;
	}
	public void setAdverId(Integer adverId) {
		this.adverId = adverId;
	}
	public void setAppType(Integer appType) {
		this.appType = appType;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public void setMainType(String mainType) {
		// Trimming makes values that differ only in surrounding spaces identical once stored; null
		// is kept instead of throwing.
		this.mainType = mainType == null ? null : mainType.trim();
	}
	public void setPageNum(Integer pageNum) {
		this.pageNum = pageNum;
	}
	public void setPlayTime(Integer playTime) {
		this.playTime = playTime;
	}
    
}
