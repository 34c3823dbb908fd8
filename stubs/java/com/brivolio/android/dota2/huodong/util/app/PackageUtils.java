/* Stand-in for the offer-wall SDK's package look-up: the PackageInfo, or null when not installed. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.util.app;

import android.content.Context;
import android.content.pm.PackageInfo;

public class PackageUtils {
	public static PackageInfo getPackageInfo(Context context, String packageName) {
		try {
			return context.getPackageManager().getPackageInfo(packageName, 0);
		} catch (Exception e) {
			return null;
		}
	}
}
