/* Stand-in for the offer-wall SDK's detail request of a tapped ad: asks the ad server for the ad's detail, which marks the tap; the answer is not used. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.os.df;

import com.brivolio.android.dota2.huodong.common.net.HttpHelper;

class DetailRequestTask implements Runnable {
	final OfferWallManager manager;
	final int wadid;

	DetailRequestTask(OfferWallManager manager, int wadid, String requestSessionId, String userKey, String adKey, boolean autoOpen, DownloadCallback callback) {
		this.manager = manager;
		this.wadid = wadid;
	}

	@Override
	public void run() {
		HttpHelper.get(OfferWallManager.appContext, ApiUrls.detailBase + "/" + wadid + ".js");
	}
}
