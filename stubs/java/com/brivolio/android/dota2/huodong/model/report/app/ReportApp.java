/* Stand-in for the offer-wall SDK's reported ad app: package, download and install data. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.model.report.app;

public class ReportApp {
	final int adId;
	final int type;
	AppPackageInfo packageInfo;
	AppInstallInfo installInfo;
	AppDownloadInfo downloadInfo;

	public ReportApp(int adId, int type) {
		this.adId = adId;
		this.type = type;
	}

	public int getAdId() {
		return adId;
	}

	public AppPackageInfo getPackageInfo() {
		return packageInfo;
	}

	public void setPackageInfo(AppPackageInfo packageInfo) {
		this.packageInfo = packageInfo;
	}

	public AppInstallInfo getInstallInfo() {
		return installInfo;
	}

	public void setInstallInfo(AppInstallInfo installInfo) {
		this.installInfo = installInfo;
	}

	public AppDownloadInfo getDownloadInfo() {
		return downloadInfo;
	}

	public void setDownloadInfo(AppDownloadInfo downloadInfo) {
		this.downloadInfo = downloadInfo;
	}
}
