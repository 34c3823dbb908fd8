/* Stand-in for the offer-wall SDK's stored state of one bridge download. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.data.download;

public class DownloadRecord {
	String key;
	String name;
	int status;
	int progress;
	int autoInstall;
	int autoOpen;
	int appId;
	int priority;
	String content;

	public int getStatus() {
		return status;
	}

	public int getProgress() {
		return progress;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setAutoInstall(int autoInstall) {
		this.autoInstall = autoInstall;
	}

	public void setAutoOpen(int autoOpen) {
		this.autoOpen = autoOpen;
	}

	public void setAppId(int appId) {
		this.appId = appId;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
