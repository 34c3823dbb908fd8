/* Stand-in for the offer-wall SDK's download data of a reported app. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.model.report.app;

public class AppDownloadInfo {
	int versionCode;
	String url;
	String md5;

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}
}
