/* Stand-in for the com.jalvatia ad SDK's OfferWallData: the offer wall's list and detail, read from the server's JSON ({"error":0,"list":[…]}, {"error":0,"detail":{…}}), and its points (none). Not the vendor's code. */
package com.jalvatia.ads;

import android.content.Context;


import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class OfferWallData {
	final Context context;
	int errorCode;
	List adList;
	long lastRefreshTime;

	OfferWallData(Context context) {
		this.context = context;
	}

	/** The offers, or null with errorCode set from the answer's "error". */
	List parseAdList(String result) {
		JSONObject json = parse(result);
		JSONArray list = json == null ? null : json.optJSONArray("list");
		if (list == null) {
			return null;
		}
		List<OfferWallAdDetail> ads = new ArrayList<OfferWallAdDetail>();
		for (int i = 0; i < list.length(); i++) {
			JSONObject item = list.optJSONObject(i);
			if (item != null) {
				ads.add(new OfferWallAdDetail(item));
			}
		}
		return ads;
	}

	OfferWallAdDetail parseAdDetail(String result) {
		JSONObject json = parse(result);
		JSONObject detail = json == null ? null : json.optJSONObject("detail");
		return detail == null ? null : new OfferWallAdDetail(detail);
	}

	/** No offer has been completed here: no points. */
	double queryOfferWallPoints() {
		return 0;
	}

	private JSONObject parse(String result) {
		errorCode = 0;
		try {
			JSONObject json = new JSONObject(result);
			errorCode = json.optInt("error");
			return errorCode == 0 ? json : null;
		} catch (Exception e) {
			return null;
		}
	}
}
