/*
 * Mutable bean linking one picture name to an app id or an advertisement id.
 */
package com.renrivio.easyplay.model;

public class Picture {
    private Integer adverId;

    private Integer appId;

    private Integer id;

    private String name;

	public Integer getAdverId() {
		return adverId;
	}

	public Integer getAppId() {
		return appId;
	}

	public Integer getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setAdverId(Integer adverId) {
		this.adverId = adverId;
	}

	public void setAppId(Integer appId) {
		this.appId = appId;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setName(String name) {
		// Trims the name so that stray whitespace is not stored; null stays null.
		this.name = name == null ? null : name.trim();
	}

}
