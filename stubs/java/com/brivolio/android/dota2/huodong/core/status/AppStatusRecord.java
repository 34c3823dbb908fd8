/* Stand-in for the offer-wall SDK's stored status of one ad app. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.core.status;

public class AppStatusRecord {
	String appName;
	String packageHash;
	int installStatus;
	int openStatus;
	int pkid;
	int adId;

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setPackageHash(String packageHash) {
		this.packageHash = packageHash;
	}

	public int getInstallStatus() {
		return installStatus;
	}

	public void setInstallStatus(int installStatus) {
		this.installStatus = installStatus;
	}

	public void setOpenStatus(int openStatus) {
		this.openStatus = openStatus;
	}

	public void setPkid(int pkid) {
		this.pkid = pkid;
	}

	public void setAdId(int adId) {
		this.adId = adId;
	}
}
