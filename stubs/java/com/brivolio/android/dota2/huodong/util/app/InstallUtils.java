/* Stand-in for the offer-wall SDK's install check. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.util.app;

import android.content.Context;

public class InstallUtils {
	public static boolean isInstalled(Context context, String packageName) {
		return PackageUtils.getPackageInfo(context, packageName) != null;
	}
}
