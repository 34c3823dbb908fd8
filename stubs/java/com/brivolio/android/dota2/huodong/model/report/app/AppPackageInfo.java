/* Stand-in for the offer-wall SDK's package data of a reported app. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.model.report.app;

public class AppPackageInfo {
	String appName;
	String packageName;

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
}
