/*
 * Parses one app's detail JSON object into fields that callers read through getters. Scalar fields
 * use opt* reads, so a missing key gives 0 for ints and an empty string for strings instead of
 * throwing. "thumbs" is the exception: it stays null when the key is absent. The download url is
 * encoded each time it is read, not when it is stored.
 */
package com.jalvatia.recommend.gsonobjects;

import com.jalvatia.recommend.util.RecommendUtils;
import com.jalvatia.util.PBLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendAppDetail {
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

    private String packname;
    private int versionCode;
    private String intro;

    private int error;
    private int praise;
    private int unpraise;
    private String ver;
    private String trackid;
    private String adowner;
    
    private String[] thumbs;
    
    
    
	public RecommendAppDetail(JSONObject obj) {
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
		error = obj.optInt("error");
		praise = obj.optInt("praise");
		unpraise = obj.optInt("unpraise");
		ver = obj.optString("ver");
		trackid = obj.optString("trackid");
		adowner = obj.optString("adowner");
		parseThumbs(obj.optJSONArray("thumbs"));
	}

	/**
	 * Copies each array entry as a string. An entry whose read throws is logged and skipped, so
	 * the result can be shorter than the array. A null array leaves thumbs null, while an empty
	 * array gives a zero-length array.
	 */
	private void parseThumbs(JSONArray array) {
		PBLog.i("parseThumbs");
		List<String> list = new ArrayList<String>();
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				try {
					String thumb = array.getString(i);
					if (thumb != null) {
						list.add(thumb);
					}
				} catch (JSONException e) {
					PBLog.i("parseCate failed");
				}
			}
			thumbs = list.toArray(new String[list.size()]);
		}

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
	 * Passes the stored url through RecommendUtils.encodeUrl on every call rather than returning
	 * the raw value.
	 */
	public String getDownurl() {
		return RecommendUtils.encodeUrl(downurl);
	}

	public int getError() {
		return error;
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

	public int getPraise() {
		return praise;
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

	/**
	 * Returns null when the response had no "thumbs" array, so callers must check before indexing.
	 */
	public String[] getThumbs() {
		return thumbs;
	}

	public String getTrackid() {
		return trackid;
	}

	public int getUnpraise() {
		return unpraise;
	}

	public String getVer() {
		return ver;
	}

	public int getVersionCode() {
		return versionCode;
	}
}
