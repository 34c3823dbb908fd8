/* Stand-in for the offer-wall SDK's app model of a bridge download: package, name and report info. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.action.app.model;

public class AppInfo {
	String packageName;
	String name;
	String reportInfo;

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setReportInfo(String reportInfo) {
		this.reportInfo = reportInfo;
	}
}
