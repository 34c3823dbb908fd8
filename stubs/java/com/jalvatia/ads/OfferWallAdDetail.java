/* Stand-in for the com.jalvatia ad SDK's OfferWallAdDetail: one offer of the offer wall, kept as the server's JSON. Not the vendor's code. */
package com.jalvatia.ads;

import org.json.JSONObject;

public class OfferWallAdDetail {
	final JSONObject json;

	OfferWallAdDetail(JSONObject json) {
		this.json = json;
	}

	public String getName() {
		return json.optString("name");
	}
}
