/* Stand-in for the offer-wall SDK's preference helper (its own preferences file). Not the vendor's code. */
package com.brivolio.android.dota2.huodong.common.prefs;

import android.content.Context;

public class PreferenceUtils {
	static final String FILE = "huodong_sdk";

	public static boolean getBoolean(Context context, String key, boolean fallback) {
		return context.getSharedPreferences(FILE, 0).getBoolean(key, fallback);
	}

	public static boolean putBoolean(Context context, String key, boolean value, int mode) {
		return context.getSharedPreferences(FILE, 0).edit().putBoolean(key, value).commit();
	}
}
