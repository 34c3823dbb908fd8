/* Stand-in for the offer-wall SDK's logger: writes to android.util.Log. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.common.log;

import android.util.Log;

public class Logger {
	public static void log(String tag, String format, Object[] args) {
		Log.d(tag, String.format(format, args));
	}

	public static void log(String tag, Throwable e) {
		Log.d(tag, "", e);
	}
}
