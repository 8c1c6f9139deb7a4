/*
 * Holds one record of plain properties: an id, a channel version, a name, icon strings, three
 * advert picture strings and a create date. It also has two Integer settings, and three numbered
 * recApp Integers with three recApplication objects. Last come twenty numbered app Integers and
 * twenty Application objects. Every getter returns its field as stored and every setter stores its
 * argument. The setters for adverPic1-3, channelVersion, icon and recName trim surrounding
 * whitespace, while setBigIcon does not. Nothing links an Integer field to the Application field
 * of the same number; a caller must set both to keep them in step.
 */
package com.renrivio.easyplay.model;

import java.util.Date;

public class Recommend {
    /**
     * Boxed Integer, so a field never set holds null instead of 0; the same holds for every
     * Integer here.
     */
    private Integer id;

    private String channelVersion;

    private Integer recApp1;

    private Integer recApp2;

    private Integer recApp3;

    private String recName;

    private String adverPic1;

    private String adverPic2;

    private String adverPic3;

    private String icon;

    private Integer setupDefault;

    /**
     * java.util.Date is mutable, and the getter and setter pass the same object, so a change
     * through either reference shows in this record.
     */
    private Date createDate;
    
    private Integer subscribeEnable;
    
    /**
     * app1 through app20 are twenty separate fields, not an array, so code that walks them must
     * call each numbered getter or setter in turn.
     */
    private Integer app1;

    private Integer app2;

    private Integer app3;

    private Integer app4;

    private Integer app5;

    private Integer app6;

    private Integer app7;

    private Integer app8;

    private Integer app9;

    private Integer app10;

    private Integer app11;

    private Integer app12;

    private Integer app13;

    private Integer app14;

    private Integer app15;

    private Integer app16;

    private Integer app17;

    private Integer app18;

    private Integer app19;

    private Integer app20;
    
    /**
     * Application1 through Application20 begin with a capital letter, unlike the other fields.
     */
    private Application Application1;

    private Application Application2;

    private Application Application3;

    private Application Application4;

    private Application Application5;

    private Application Application6;

    private Application Application7;

    private Application Application8;

    private Application Application9;

    private Application Application10;

    private Application Application11;

    private Application Application12;

    private Application Application13;

    private Application Application14;

    private Application Application15;

    private Application Application16;

    private Application Application17;

    private Application Application18;

    private Application Application19;

    private Application Application20;
    
    /**
     * Unlike icon, bigIcon is stored without trimming.
     */
    private String bigIcon;
    
    /**
     * Three Application references, kept apart from the Integer recApp1-3; nothing here keeps them
     * in step.
     */
    private Application recApplication1;

    private Application recApplication2;

    private Application recApplication3;
    
    /**
     * No getter applies a default; a field never set returns null.
     */
    public String getAdverPic1() {
        return adverPic1;
    }

    public String getAdverPic2() {
        return adverPic2;
    }

    public String getAdverPic3() {
        return adverPic3;
    }

    /**
     * The getters sort by name as text, so getApp10 to getApp19 sit between getApp1 and getApp2.
     */
    public Integer getApp1() {
		return app1;
	}

	public Integer getApp10() {
		return app10;
	}

	public Integer getApp11() {
		return app11;
	}

	public Integer getApp12() {
		return app12;
	}

	public Integer getApp13() {
		return app13;
	}

	public Integer getApp14() {
		return app14;
	}

	public Integer getApp15() {
		return app15;
	}

	public Integer getApp16() {
		return app16;
	}

	public Integer getApp17() {
		return app17;
	}

	public Integer getApp18() {
		return app18;
	}

	public Integer getApp19() {
		return app19;
	}

	public Integer getApp2() {
		return app2;
	}

	public Integer getApp20() {
		return app20;
	}

	public Integer getApp3() {
		return app3;
	}

	public Integer getApp4() {
		return app4;
	}

	public Integer getApp5() {
		return app5;
	}

	public Integer getApp6() {
		return app6;
	}

	public Integer getApp7() {
		return app7;
	}

	public Integer getApp8() {
		return app8;
	}

	public Integer getApp9() {
		return app9;
	}

	/**
	 * The same text ordering: getApplication1, then 10 to 19, then 2, 20, 3 and so on.
	 */
	public Application getApplication1() {
		return Application1;
	}

	public Application getApplication10() {
		return Application10;
	}

	public Application getApplication11() {
		return Application11;
	}

	public Application getApplication12() {
		return Application12;
	}

	public Application getApplication13() {
		return Application13;
	}

	public Application getApplication14() {
		return Application14;
	}

	public Application getApplication15() {
		return Application15;
	}

	public Application getApplication16() {
		return Application16;
	}

	public Application getApplication17() {
		return Application17;
	}

	public Application getApplication18() {
		return Application18;
	}

	public Application getApplication19() {
		return Application19;
	}

	public Application getApplication2() {
		return Application2;
	}

	public Application getApplication20() {
		return Application20;
	}

	public Application getApplication3() {
		return Application3;
	}

	public Application getApplication4() {
		return Application4;
	}

	public Application getApplication5() {
		return Application5;
	}

	public Application getApplication6() {
		return Application6;
	}

	public Application getApplication7() {
		return Application7;
	}

	public Application getApplication8() {
		return Application8;
	}

	public Application getApplication9() {
		return Application9;
	}

	public String getBigIcon() {
		return bigIcon;
	}

	public String getChannelVersion() {
        return channelVersion;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * Null until setId is called.
     */
    public Integer getId() {
        return id;
    }

    public Integer getRecApp1() {
        return recApp1;
    }

    public Integer getRecApp2() {
        return recApp2;
    }

    public Integer getRecApp3() {
        return recApp3;
    }

    public Application getRecApplication1() {
		return recApplication1;
	}

	public Application getRecApplication2() {
		return recApplication2;
	}

	public Application getRecApplication3() {
		return recApplication3;
	}

	public String getRecName() {
        return recName;
    }

    public Integer getSetupDefault() {
        return setupDefault;
    }

    public Integer getSubscribeEnable() {
		return subscribeEnable;
	}

	/**
	 * Null stays null instead of throwing; " pic " is stored as "pic".
	 */
	public void setAdverPic1(String adverPic1) {
        this.adverPic1 = adverPic1 == null ? null : adverPic1.trim();
    }

    public void setAdverPic2(String adverPic2) {
        this.adverPic2 = adverPic2 == null ? null : adverPic2.trim();
    }

    public void setAdverPic3(String adverPic3) {
        this.adverPic3 = adverPic3 == null ? null : adverPic3.trim();
    }

    /**
     * Stores the value unchanged, null included, with no range check.
     */
    public void setApp1(Integer app1) {
		this.app1 = app1;
	}

	public void setApp10(Integer app10) {
		this.app10 = app10;
	}

	public void setApp11(Integer app11) {
		this.app11 = app11;
	}

	public void setApp12(Integer app12) {
		this.app12 = app12;
	}

	public void setApp13(Integer app13) {
		this.app13 = app13;
	}

	public void setApp14(Integer app14) {
		this.app14 = app14;
	}

	public void setApp15(Integer app15) {
		this.app15 = app15;
	}

	public void setApp16(Integer app16) {
		this.app16 = app16;
	}

	public void setApp17(Integer app17) {
		this.app17 = app17;
	}

	public void setApp18(Integer app18) {
		this.app18 = app18;
	}

	public void setApp19(Integer app19) {
		this.app19 = app19;
	}

	public void setApp2(Integer app2) {
		this.app2 = app2;
	}

	public void setApp20(Integer app20) {
		this.app20 = app20;
	}

	public void setApp3(Integer app3) {
		this.app3 = app3;
	}

	public void setApp4(Integer app4) {
		this.app4 = app4;
	}

	public void setApp5(Integer app5) {
		this.app5 = app5;
	}

	public void setApp6(Integer app6) {
		this.app6 = app6;
	}

	public void setApp7(Integer app7) {
		this.app7 = app7;
	}

	public void setApp8(Integer app8) {
		this.app8 = app8;
	}

	public void setApp9(Integer app9) {
		this.app9 = app9;
	}

	/**
	 * No this is needed: the parameter starts lower-case, so it does not hide the capitalised
	 * field.
	 */
	public void setApplication1(Application application1) {
		Application1 = application1;
	}

	public void setApplication10(Application application10) {
		Application10 = application10;
	}

	public void setApplication11(Application application11) {
		Application11 = application11;
	}

	public void setApplication12(Application application12) {
		Application12 = application12;
	}

	public void setApplication13(Application application13) {
		Application13 = application13;
	}

	public void setApplication14(Application application14) {
		Application14 = application14;
	}

	public void setApplication15(Application application15) {
		Application15 = application15;
	}

	public void setApplication16(Application application16) {
		Application16 = application16;
	}

	public void setApplication17(Application application17) {
		Application17 = application17;
	}

	public void setApplication18(Application application18) {
		Application18 = application18;
	}

	public void setApplication19(Application application19) {
		Application19 = application19;
	}

	public void setApplication2(Application application2) {
		Application2 = application2;
	}

	public void setApplication20(Application application20) {
		Application20 = application20;
	}

	public void setApplication3(Application application3) {
		Application3 = application3;
	}

	public void setApplication4(Application application4) {
		Application4 = application4;
	}

	public void setApplication5(Application application5) {
		Application5 = application5;
	}

	public void setApplication6(Application application6) {
		Application6 = application6;
	}

	public void setApplication7(Application application7) {
		Application7 = application7;
	}

	public void setApplication8(Application application8) {
		Application8 = application8;
	}

	public void setApplication9(Application application9) {
		Application9 = application9;
	}

	/**
	 * No trim here, unlike setIcon, so " x " keeps its spaces.
	 */
	public void setBigIcon(String bigIcon) {
		this.bigIcon = bigIcon;
	}

	/**
	 * String.trim removes every character up to U+0020 at both ends, so tabs and newlines go too.
	 */
	public void setChannelVersion(String channelVersion) {
        this.channelVersion = channelVersion == null ? null : channelVersion.trim();
    }

    /**
     * Keeps the caller's Date object itself, not a copy.
     */
    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public void setIcon(String icon) {
        this.icon = icon == null ? null : icon.trim();
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setRecApp1(Integer recApp1) {
        this.recApp1 = recApp1;
    }

    public void setRecApp2(Integer recApp2) {
        this.recApp2 = recApp2;
    }

    public void setRecApp3(Integer recApp3) {
        this.recApp3 = recApp3;
    }

    public void setRecApplication1(Application recApplication1) {
		this.recApplication1 = recApplication1;
	}

	public void setRecApplication2(Application recApplication2) {
		this.recApplication2 = recApplication2;
	}

	public void setRecApplication3(Application recApplication3) {
		this.recApplication3 = recApplication3;
	}

	/**
	 * An all-space name becomes the empty string, not null.
	 */
	public void setRecName(String recName) {
        this.recName = recName == null ? null : recName.trim();
    }

    public void setSetupDefault(Integer setupDefault) {
        this.setupDefault = setupDefault;
    }
    
    /**
     * Any Integer is accepted, null included.
     */
    public void setSubscribeEnable(Integer subscribeEnable) {
		this.subscribeEnable = subscribeEnable;
	}
}
