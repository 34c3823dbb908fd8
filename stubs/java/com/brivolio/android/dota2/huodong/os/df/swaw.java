/* Stand-in for the offer-wall SDK's obfuscated manager facade: each call goes to OfferWallManager. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.os.df;

import android.content.Context;

public class swaw {
	private static swaw instance;
	final OfferWallManager manager;

	private swaw(Context context) {
		manager = OfferWallManager.getInstance(context);
	}

	public static synchronized swaw getInstance(Context context) {
		if (instance == null) {
			instance = new swaw(context);
		}
		return instance;
	}

	public void dotadw() {
		manager.startDownloadService();
	}

	public void dotaex(int pageSize) {
		manager.setPageSize(pageSize);
	}

	public void dotaev(int minPoints) {
		manager.setMinPoints(minPoints);
	}

	public void dotadu(int requestType, boolean detail, swan callback) {
		manager.getAdListAsync(requestType, detail, callback);
	}

	public void dotaem(swao item) {
		manager.startDetailRequest(item);
	}

	public void dotadt(swao item, AdDataListener listener) {
		manager.getAppDetailAsync(item, listener);
	}

	public void dotadv() {
		manager.stopDownloadService();
	}
}
