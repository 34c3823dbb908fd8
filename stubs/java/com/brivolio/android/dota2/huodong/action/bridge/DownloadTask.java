/* Stand-in for the offer-wall SDK's submitted download task (the app and how to offer it). Not the vendor's code. */
package com.brivolio.android.dota2.huodong.action.bridge;

import com.brivolio.android.dota2.huodong.action.app.model.DownloadApp;

public class DownloadTask {
	DownloadApp app;
	int appVersion;
	String category;
	String title;
	long delayMillis;
	String url;
	boolean replace;
	String intro;
	boolean taste;
	DialogConfig dialogConfig;

	public void setApp(DownloadApp app) {
		this.app = app;
	}

	public void setAppVersion(int appVersion) {
		this.appVersion = appVersion;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setDelayMillis(long delayMillis) {
		this.delayMillis = delayMillis;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setReplace(boolean replace) {
		this.replace = replace;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public void setTaste(boolean taste) {
		this.taste = taste;
	}

	public void setDialogConfig(DialogConfig dialogConfig) {
		this.dialogConfig = dialogConfig;
	}
}
