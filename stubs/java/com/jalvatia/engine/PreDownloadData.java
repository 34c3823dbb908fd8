/* Stand-in for the com.jalvatia ad SDK's PreDownloadData: an APK fetched ahead of its ad, and its click counter. Not the vendor's code. */
package com.jalvatia.engine;

public class PreDownloadData {
	private final String downloadUrl;
	private final String clickUrl;

	public PreDownloadData(String downloadUrl, String clickUrl) {
		this.downloadUrl = downloadUrl;
		this.clickUrl = clickUrl;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public String getClickUrl() {
		return clickUrl;
	}
}
