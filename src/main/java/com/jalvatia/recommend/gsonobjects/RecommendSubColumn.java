/*
 * Holds one sub-column and its apps, read from a JSON object. Each element of "apps" becomes a
 * RecommendAppItem, and entries that are not objects are logged and skipped.
 */
package com.jalvatia.recommend.gsonobjects;

import com.jalvatia.util.PBLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendSubColumn {

	private int id;
	private String catename;
	private int num;
	private String url;
	private int tplid;
	private List apps;

	public RecommendSubColumn(JSONObject obj) {
		// The list is created before parsing, so getApps never returns null, even when "apps" is
		// missing.
		apps = new ArrayList();
		id = obj.optInt("id");
		catename = obj.optString("catename");
		num = obj.optInt("num");
		url = obj.optString("url");
		tplid = obj.optInt("tplid");
		parseApps(obj.optJSONArray("apps"));
	}

	private void parseApps(JSONArray array) {
		JSONObject obj;
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				try {
					obj = array.getJSONObject(i);
					if (obj != null) {
						apps.add(new RecommendAppItem(obj));
					}

				} catch (JSONException e) {
					PBLog.i("parseApps failed");
				}
			}
		}

	}

	/**
	 * Raw list of RecommendAppItem objects; callers cast or copy them as needed.
	 */
	public List getApps() {
		return apps;
	}

	public String getCatename() {
		return catename;
	}

	public int getId() {
		return id;
	}

	public int getNum() {
		return num;
	}

	public int getTplid() {
		return tplid;
	}

	public String getUrl() {
		return url;
	}

}
