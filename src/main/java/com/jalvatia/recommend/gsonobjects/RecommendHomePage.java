/*
 * Parses the home page response: its error code, "sid", and the "menu" and "cate" arrays, which
 * become RecommendMenu and RecommendSubColumn lists. A missing array leaves its list empty, and
 * entries that are not JSON objects are logged and skipped.
 */
package com.jalvatia.recommend.gsonobjects;

import com.jalvatia.util.PBLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendHomePage {

	private int error;
	private List menu;
	private List cate;
	private String sid;

	public RecommendHomePage(JSONObject obj) {
		// The lists are created before parsing, so getMenu and getCate never return null.
		menu = new ArrayList();
		cate = new ArrayList();
		error = obj.optInt("error");
		sid = obj.optString("sid");
		parseMenu(obj.optJSONArray("menu"));
		parseCate(obj.optJSONArray("cate"));
	}

	private void parseCate(JSONArray array) {
		PBLog.i("parseCate");
		JSONObject obj;
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				try {
					obj = array.getJSONObject(i);
					if (obj != null) {
						cate.add(new RecommendSubColumn(obj));
					}

				} catch (JSONException e) {
					PBLog.i("parseCate failed");
				}
			}
		}

	}

	private void parseMenu(JSONArray array) {
		PBLog.i("parseMenu");
		JSONObject obj;
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				try {
					obj = array.getJSONObject(i);
					if (obj != null) {
						menu.add(new RecommendMenu(obj));
					}

				} catch (JSONException e) {
					PBLog.i("parseMenu failed");
				}
			}
		}

	}

	/**
	 * Raw list of RecommendSubColumn objects; callers cast each element.
	 */
	public List getCate() {
		return cate;
	}

	public int getErr() {
		return error;
	}

	public List getMenu() {
		return menu;
	}

	public String getSID() {
		return sid;
	}

}
