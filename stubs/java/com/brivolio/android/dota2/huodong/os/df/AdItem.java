/* Stand-in for the offer-wall SDK's ad of the list: the fields the list answer gives. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.os.df;

public class AdItem {
	int adId;
	int pkid;
	int versionCode;
	int points;
	int etmMillis;
	int isr;
	int er;
	int exp;
	int actionType;
	String packageName;
	String adKey;
	String appName;
	String iconUrl;
	String adText;
	String size;
	String url;
	String md5;
	String taskSteps;
	String taskAlert;
	String taskOpen;
	String requestSessionId;
	String userKey;
	String pointsUnit;

	/** The list answer has no detail id: the ad id names the detail. */
	public int getDetailId() {
		return adId;
	}

	/** Action type 3 is type 3 (open the app); every other ad is type 1. */
	public int getAdType() {
		return actionType == 3 ? 3 : 1;
	}

	/** Copies every field of another item (the facade's types are copies of the SDK's). */
	void copyFrom(AdItem source) {
		adId = source.adId;
		pkid = source.pkid;
		versionCode = source.versionCode;
		points = source.points;
		etmMillis = source.etmMillis;
		isr = source.isr;
		er = source.er;
		exp = source.exp;
		actionType = source.actionType;
		packageName = source.packageName;
		adKey = source.adKey;
		appName = source.appName;
		iconUrl = source.iconUrl;
		adText = source.adText;
		size = source.size;
		url = source.url;
		md5 = source.md5;
		taskSteps = source.taskSteps;
		taskAlert = source.taskAlert;
		taskOpen = source.taskOpen;
		requestSessionId = source.requestSessionId;
		userKey = source.userKey;
		pointsUnit = source.pointsUnit;
	}

	public int getAdId() {
		return adId;
	}

	public void setAdId(int adId) {
		this.adId = adId;
	}

	public int getPkid() {
		return pkid;
	}

	public void setPkid(int pkid) {
		this.pkid = pkid;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public int getPoints() {
		return points;
	}

	public void setPoints(int points) {
		this.points = points;
	}

	public int getEtmMillis() {
		return etmMillis;
	}

	public void setEtmMillis(int etmMillis) {
		this.etmMillis = etmMillis;
	}

	public int getIsr() {
		return isr;
	}

	public void setIsr(int isr) {
		this.isr = isr;
	}

	public int getEr() {
		return er;
	}

	public void setEr(int er) {
		this.er = er;
	}

	public void setExp(int exp) {
		this.exp = exp;
	}

	public void setActionType(int actionType) {
		this.actionType = actionType;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getAdKey() {
		return adKey;
	}

	public void setAdKey(String adKey) {
		this.adKey = adKey;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getAdText() {
		return adText;
	}

	public void setAdText(String adText) {
		this.adText = adText;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getMd5() {
		return md5;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public String getTaskSteps() {
		return taskSteps;
	}

	public void setTaskSteps(String taskSteps) {
		this.taskSteps = taskSteps;
	}

	public String getTaskAlert() {
		return taskAlert;
	}

	public void setTaskAlert(String taskAlert) {
		this.taskAlert = taskAlert;
	}

	public String getTaskOpen() {
		return taskOpen;
	}

	public void setTaskOpen(String taskOpen) {
		this.taskOpen = taskOpen;
	}

	public String getRequestSessionId() {
		return requestSessionId;
	}

	public void setRequestSessionId(String requestSessionId) {
		this.requestSessionId = requestSessionId;
	}

	public String getUserKey() {
		return userKey;
	}

	public void setUserKey(String userKey) {
		this.userKey = userKey;
	}

	public String getPointsUnit() {
		return pointsUnit;
	}

	public void setPointsUnit(String pointsUnit) {
		this.pointsUnit = pointsUnit;
	}
}
