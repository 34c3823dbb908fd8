/* Stand-in for the offer-wall SDK's manager facade: each call goes to OfferWallManager. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.os.df;

import android.content.Context;

public class OfferWall {
	private static OfferWall instance;
	final OfferWallManager manager;

	private OfferWall(Context context) {
		manager = OfferWallManager.getInstance(context);
	}

	public static synchronized OfferWall getInstance(Context context) {
		if (instance == null) {
			instance = new OfferWall(context);
		}
		return instance;
	}

	public void startDownloadService() {
		manager.startDownloadService();
	}

	public void setPageSize(int pageSize) {
		manager.setPageSize(pageSize);
	}

	public void setMinPoints(int minPoints) {
		manager.setMinPoints(minPoints);
	}

	public void getAdListAsync(int requestType, boolean detail, AdListListener callback) {
		manager.getAdListAsync(requestType, detail, callback);
	}

	public void startDetailRequest(OfferAd item) {
		manager.startDetailRequest(item);
	}

	public void getAppDetailAsync(OfferAd item, AdDataListener listener) {
		manager.getAppDetailAsync(item, listener);
	}

	public void stopDownloadService() {
		manager.stopDownloadService();
	}
}
