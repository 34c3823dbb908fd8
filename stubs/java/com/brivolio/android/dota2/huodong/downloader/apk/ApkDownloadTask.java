/* Stand-in for the offer-wall SDK's APK download task: the URL it fetches. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.downloader.apk;

public class ApkDownloadTask {
	final String url;

	public ApkDownloadTask(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}
}
