/* Stand-in for the offer-wall SDK's per-ad download and install events. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.os.df;

public interface DiyAppNotify {
	void onInstallSuccess(int adId);

	void onDownloadSuccess(int adId);

	void onDownloadFailed(int adId);

	void onDownloadProgressUpdate(int adId, long fileSize, long downloaded, int speed, long timeLeft);
}
