/* Stand-in for the offer-wall SDK's entry (app id and secret); it keeps what it is given. Not the vendor's code. */
package com.brivolio.android.dota2.huodong;

import android.content.Context;

public class OfferWallSdk {
	private static OfferWallSdk instance;
	String appId;
	String appSecret;
	boolean testMode;

	public static synchronized OfferWallSdk getInstance(Context context) {
		if (instance == null) {
			instance = new OfferWallSdk();
		}
		return instance;
	}

	public void init(String appId, String appSecret, boolean testMode) {
		this.appId = appId;
		this.appSecret = appSecret;
		this.testMode = testMode;
	}
}
