/* Stand-in for the offer-wall SDK's installed-apps report: its format is not in the tree, so nothing is sent. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.core.report.install;

import android.content.Context;

import java.util.List;

public class InstalledAppsReporter {
	public static void report(Context context, List<String> packageNames) {
	}
}
