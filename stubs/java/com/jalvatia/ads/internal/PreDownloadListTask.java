/* Stand-in for the com.jalvatia ad SDK's PreDownloadListTask: would fetch the APKs to download ahead; plain: there is no such list. Not the vendor's code. */
package com.jalvatia.ads.internal;

import com.jalvatia.util.PBLog;

class PreDownloadListTask implements Runnable {
	final BaseAd owner;

	PreDownloadListTask(BaseAd owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		PBLog.d(BaseAd.TAG, "no pre-download list");
	}
}
