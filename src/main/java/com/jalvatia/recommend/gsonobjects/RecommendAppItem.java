/*
 * Holds one app entry of a list, read from a JSON object with opt* defaults so missing keys give 0
 * or an empty string. It can also be built empty, leaving its strings null. progress is the only
 * field that can change after construction, through setProgress, and the download url is encoded
 * each time it is read.
 */
package com.jalvatia.recommend.gsonobjects;

import com.jalvatia.recommend.util.RecommendUtils;

import org.json.JSONObject;

public class RecommendAppItem {
	private int appid;
	private int sortid;
	private String campaignid;
	private String adgroupid;
	private String stuffid;
	private String downurl;
	private String name;
	private String num;
    private int size;
    private String icon;
    
    private int progress;

    private String packname;
    private int versionCode;
    private String intro;

    private String url;
    private String trackid;
    private String adowner;
	
	
	/**
	 * Leaves every int at 0 and every string null, unlike the JSON constructor, where a missing
	 * string becomes empty.
	 */
	public RecommendAppItem() {
		super();
	}

	public RecommendAppItem(JSONObject obj) {
		appid = obj.optInt("appid");
		sortid = obj.optInt("sortid");
		campaignid = obj.optString("campaignid");
		adgroupid = obj.optString("adgroupid");
		stuffid = obj.optString("stuffid");
		downurl = obj.optString("downurl");
		name = obj.optString("name");
		num = obj.optString("num");
		size = obj.optInt("size");
		icon = obj.optString("icon");
		packname = obj.optString("packname");
		// The JSON key is "version_code", not the field name.
		versionCode = obj.optInt("version_code");
		intro = obj.optString("intro");
		url = obj.optString("url");
		trackid = obj.optString("trackid");
		adowner = obj.optString("adowner");
		// progress can come from the JSON "progress" key as well as from setProgress.
		progress = obj.optInt("progress");
	}

	public String getAdgroupid() {
		return adgroupid;
	}
	public String getAdowner() {
		return adowner;
	}

	public int getAppid() {
		return appid;
	}


	public String getCampaignid() {
		return campaignid;
	}


	/**
	 * Encodes the stored url on every call; the raw value is never returned.
	 */
	public String getDownurl() {
		return RecommendUtils.encodeUrl(downurl);
	}


	public String getIcon() {
		return icon;
	}


	public String getIntro() {
		return intro;
	}


	public String getName() {
		return name;
	}

	public String getNum() {
		return num;
	}

	public String getPackname() {
		return packname;
	}

	public int getProgress() {
		return progress;
	}

	public int getSize() {
		return size;
	}

	public int getSortid() {
		return sortid;
	}

	public String getStuffid() {
		return stuffid;
	}

	public String getTrackid() {
		return trackid;
	}

	public String getUrl() {
		return url;
	}
	
	

	public int getVersionCode() {
		return versionCode;
	}
	

	/**
	 * The only setter, so an item's progress can change after it has been parsed.
	 */
	public void setProgress(int progress) {
		this.progress = progress;
	}
	

}
