/* Stand-in for the offer-wall SDK's bridge download request: id, type, app, flags and display data. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.action.app.model;

public class DownloadApp {
	final int id;
	final int type;
	AppInfo appInfo;
	InstallFlags flags;
	DisplayInfo displayInfo;
	ExtraInfo extra;

	public DownloadApp(int id, int type) {
		this.id = id;
		this.type = type;
	}

	public int getId() {
		return id;
	}

	public AppInfo getAppInfo() {
		return appInfo;
	}

	public void setAppInfo(AppInfo appInfo) {
		this.appInfo = appInfo;
	}

	public InstallFlags getFlags() {
		return flags;
	}

	public void setFlags(InstallFlags flags) {
		this.flags = flags;
	}

	public void setDisplayInfo(DisplayInfo displayInfo) {
		this.displayInfo = displayInfo;
	}

	public void setExtra(ExtraInfo extra) {
		this.extra = extra;
	}
}
