/* Stand-in for the offer-wall SDK's obfuscated entry (app id and secret); it keeps what it is given. Not the vendor's code. */
package com.brivolio.android.dota2.huodong;

import android.content.Context;

public class swac {
	private static swac instance;
	String appId;
	String appSecret;
	boolean testMode;

	public static synchronized swac getInstance(Context context) {
		if (instance == null) {
			instance = new swac();
		}
		return instance;
	}

	public void init(String appId, String appSecret, boolean testMode) {
		this.appId = appId;
		this.appSecret = appSecret;
		this.testMode = testMode;
	}
}
