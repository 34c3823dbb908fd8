/* Stand-in for the iFlytek MSC SDK's SpeechUtility: keeps the app's settings ("appid=..."); there is no cloud to log into. Not the vendor's code. */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
	private static SpeechUtility utility;

	final Context context;
	final String params;

	private SpeechUtility(Context context, String params) {
		this.context = context;
		this.params = params;
	}

	public static synchronized SpeechUtility createUtility(Context context, String params) {
		utility = new SpeechUtility(context, params);
		return utility;
	}
}
