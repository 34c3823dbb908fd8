/*
 * Parses one page of a category listing: its error code, time, page number and "cate" sub-columns.
 * A missing "cate" leaves the list empty, and entries that are not objects are logged and skipped.
 */
package com.jalvatia.recommend.gsonobjects;

import com.jalvatia.util.PBLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendOtherPage {

	private int error;
	private String time;
	private int page;
	private List cate;

	public RecommendOtherPage(JSONObject obj) {
		cate = new ArrayList();
		error = obj.optInt("error");
		time = obj.optString("time");
		// The page number comes from the key "p"; RecommendMoreActivity stores it as the page for
		// its next request.
		page = obj.optInt("p");
		parseCate(obj.optJSONArray("cate"));
	}

	private void parseCate(JSONArray array) {
		JSONObject obj;
		PBLog.i("parseCate");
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

	public List getCate() {
		return cate;
	}

	public int getError() {
		return error;
	}

	public int getPage() {
		return page;
	}

	public String getTime() {
		return time;
	}

}
