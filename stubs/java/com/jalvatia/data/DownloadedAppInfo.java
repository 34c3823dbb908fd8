/* Stand-in for the com.jalvatia ad SDK's DownloadedAppInfo: one APK file in the SDK's download folder. Not the vendor's code. */
package com.jalvatia.data;

public class DownloadedAppInfo {
	private final String fileName;

	public DownloadedAppInfo(String fileName) {
		this.fileName = fileName;
	}

	public String getFileName() {
		return fileName;
	}
}
