/* Stand-in for the offer-wall SDK's APK download events. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.downloader.apk;

import java.io.File;

public interface ApkDownloadListener {
	void onApkInstallSuccess(int channelID);

	void onApkDownloadStart(ApkDownloadTask task);

	void onApkDownloadSuccess(ApkDownloadTask task, File file);

	void onApkDownloadFailed(ApkDownloadTask task);

	void onApkDownloadProgressUpdate(ApkDownloadTask task, long fileSize, long downloaded, int downloadSpeed, long timeLeft);
}
