/*
 * Holds one menu entry read from a JSON object; each field uses an opt* read, so a missing key
 * gives 0 or an empty string instead of throwing.
 */
package com.jalvatia.recommend.gsonobjects;

import org.json.JSONObject;

public class RecommendMenu {

	private String catename;
	private int id;
	private int tplid;
	private int sortid;
	private String url;
	private int isindex;
	
	public RecommendMenu(JSONObject obj) {
		catename=obj.optString("catename");
		id=obj.optInt("id");
		tplid=obj.optInt("tplid");
		sortid=obj.optInt("sortid");
		url=obj.optString("url");
		isindex=obj.optInt("isindex");
	}
	
	public String getCatename() {
		return catename;
	}
	public int getId() {
		return id;
	}
	public int getIsindex() {
		return isindex;
	}
	public int getSortid() {
		return sortid;
	}
	public int getTplid() {
		return tplid;
	}
	public String getUrl() {
		return url;
	}
	
}
