/* Stand-in for the com.jalvatia ad SDK's UserAgentUtil: keeps the web view's user agent for the SDK's requests. Not the vendor's code. */
package com.jalvatia.util;

import android.content.Context;

public class UserAgentUtil {
	static String userAgent;

	public static void init(Context context, String agent) {
		userAgent = agent;
	}
}
