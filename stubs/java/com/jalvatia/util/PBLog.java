/* Stand-in for the com.jalvatia ad SDK's PBLog: writes to the Android log. Not the vendor's code. */
package com.jalvatia.util;

import android.util.Log;

public class PBLog {
	private static final String TAG = "jalvatia";

	public static void d(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void i(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	public static void i(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void e(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}
}
