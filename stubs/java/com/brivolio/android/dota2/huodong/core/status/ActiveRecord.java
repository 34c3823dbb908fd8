/* Stand-in for the offer-wall SDK's record of an opened ad app. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.core.status;

public class ActiveRecord {
	String packageHash;
	String appName;
	long etmMillis;

	public void setPackageHash(String packageHash) {
		this.packageHash = packageHash;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setEtmMillis(long etmMillis) {
		this.etmMillis = etmMillis;
	}
}
