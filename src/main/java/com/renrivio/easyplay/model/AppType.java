/*
 * Mutable bean for one app category, with its id, name, two icon strings and three integer
 * settings; type is the only field whose setter normalizes input.
 */
package com.renrivio.easyplay.model;

public class AppType {
    private Integer id;

    private Integer addEnable;

    private String bigIcon;

    private String icon;

    private Integer setupDefault;

    private Integer subscribeEnable;

    private String type;

	public Integer getAddEnable() {
		return addEnable;
	}

	public String getBigIcon() {
		return bigIcon;
	}

	public String getIcon() {
		return icon;
	}

	public Integer getId() {
		return id;
	}

	public Integer getSetupDefault() {
		return setupDefault;
	}

	public Integer getSubscribeEnable() {
		return subscribeEnable;
	}

	public String getType() {
		return type;
	}

	public void setAddEnable(Integer addEnable) {
		this.addEnable = addEnable;
	}

	public void setBigIcon(String bigIcon) {
		this.bigIcon = bigIcon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setSetupDefault(Integer setupDefault) {
		this.setupDefault = setupDefault;
	}

	public void setSubscribeEnable(Integer subscribeEnable) {
		this.subscribeEnable = subscribeEnable;
	}

	public void setType(String type) {
		// Surrounding whitespace is trimmed so stored names compare cleanly; null passes through
		// as null.
		this.type = type == null ? null : type.trim();
	}

    
}
