/* Stand-in for the offer-wall SDK's device check: every device is supported. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.common.util;

import android.content.Context;

public class DeviceUtils {
	public static boolean isSupported(Context context) {
		return true;
	}
}
