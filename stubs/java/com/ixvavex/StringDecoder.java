/* Stand-in for the com.ixvavex ad SDK's StringDecoder: the SDK hides some strings on purpose; decode hands back what it is given (nothing is decoded). Its preferences are kept in the shared preferences file "ixvavex". Not the vendor's code. */
package com.ixvavex;

import android.content.Context;

public class StringDecoder {
	private static final String PREFS = "ixvavex";

	public static String decode(String hidden) {
		return hidden;
	}

	/** The stored value, or "" when none is stored. */
	public static String getPreference(Context context, String key) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, "");
	}

	public static void setPreference(Context context, String key, String value) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}
}
