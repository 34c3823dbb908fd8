/* Stand-in for the offer-wall SDK's APK download request: the app, its report request and how to offer it. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.model.request;

import com.brivolio.android.dota2.huodong.model.report.app.ReportApp;

public class DownloadRequest {
	ReportApp reportApp;
	String taskSteps;
	String taskAlert;
	boolean autoInstall;
	boolean showNotification;
	RequestInfo requestInfo;
	long etmMillis;

	public ReportApp getReportApp() {
		return reportApp;
	}

	public void setReportApp(ReportApp reportApp) {
		this.reportApp = reportApp;
	}

	public void setTaskSteps(String taskSteps) {
		this.taskSteps = taskSteps;
	}

	public void setTaskAlert(String taskAlert) {
		this.taskAlert = taskAlert;
	}

	public void setAutoInstall(boolean autoInstall) {
		this.autoInstall = autoInstall;
	}

	public void setShowNotification(boolean showNotification) {
		this.showNotification = showNotification;
	}

	public RequestInfo getRequestInfo() {
		return requestInfo;
	}

	public void setRequestInfo(RequestInfo requestInfo) {
		this.requestInfo = requestInfo;
	}

	public void setEtmMillis(long etmMillis) {
		this.etmMillis = etmMillis;
	}
}
