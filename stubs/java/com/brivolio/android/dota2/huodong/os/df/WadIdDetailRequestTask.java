/* Stand-in for the offer-wall SDK's detail request by ad id: asks the ad server for the ad's detail; the answer is not used. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.os.df;

import com.brivolio.android.dota2.huodong.common.net.HttpHelper;

class WadIdDetailRequestTask implements Runnable {
	final OfferWallManager manager;
	final int wadid;

	WadIdDetailRequestTask(OfferWallManager manager, DownloadCallback callback, int wadid) {
		this.manager = manager;
		this.wadid = wadid;
	}

	@Override
	public void run() {
		HttpHelper.get(OfferWallManager.appContext, ApiUrls.detailBase + "/" + wadid + ".js");
	}
}
