/*
 * Mutable bean for one advertisement: numeric ids for its picture, supplier, app and position,
 * string URL, icon and supplier name, plus a nested Application and a list of pictures, so one
 * deserialized object can carry its related app along. Every field starts null and changes only
 * through its setter.
 */
package com.renrivio.easyplay.model;

import java.util.List;

public class Advertisement {
    private Integer id;

    private Integer adverPic;

    private Integer adverSupplier;

    private String adverUrl;

    private String appIcon;

    private Integer appId;

    private Integer position;
    
    private Application application;
    
    /**
     * Raw List: no element type is enforced, so whatever objects the deserializer builds are
     * stored unchecked.
     */
    private List adverPics;
    private String supplierName;
    public Integer getAdverPic() {
		return adverPic;
	}

	public List getAdverPics() {
		return adverPics;
	}

	public Integer getAdverSupplier() {
		return adverSupplier;
	}

	public String getAdverUrl() {
		return adverUrl;
	}

	public String getAppIcon() {
		return appIcon;
	}

	public Integer getAppId() {
		return appId;
	}

	public Application getApplication() {
		return application;
	}

	public Integer getId() {
		return id;
	}

	public Integer getPosition() {
		return position;
	}

	public String getSupplierName() {
		return supplierName;
	}

	public void setAdverPic(Integer adverPic) {
		this.adverPic = adverPic;
	}

	public void setAdverPics(List adverPics) {
		this.adverPics = adverPics;
	}

	public void setAdverSupplier(Integer adverSupplier) {
		this.adverSupplier = adverSupplier;
	}

	public void setAdverUrl(String adverUrl) {
		// adverUrl is the only string this class trims; appIcon and supplierName are stored
		// exactly as given.
		this.adverUrl = adverUrl == null ? null : adverUrl.trim();
	}

	public void setAppIcon(String appIcon) {
		this.appIcon = appIcon;
	}

	public void setAppId(Integer appId) {
		this.appId = appId;
	}

	public void setApplication(Application application) {
		this.application = application;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setPosition(Integer position) {
		this.position = position;
	}

	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
	}

	
}
