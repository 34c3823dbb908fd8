/*
 * Fetches the offer-wall ad list as a Runnable and stores the parsed list in the shared
 * OfferWallData. On success it notifies the listener and then records the refresh time.
 */
package com.jalvatia.ads;

import com.jalvatia.ads.internal.UrlBuilder;
import com.jalvatia.exception.PBException;
import com.jalvatia.listener.GetAdListListener;
import com.jalvatia.v4.net.HttpRequester;

class GetAdListTask implements Runnable {

	final OfferWallData offerWallData;
	final UrlBuilder urlBuilder;
	final GetAdListListener listener;

	GetAdListTask(OfferWallData offerWallData, UrlBuilder urlBuilder, GetAdListListener listener) {
		this.offerWallData = offerWallData;
		this.urlBuilder = urlBuilder;
		this.listener = listener;
	}

	@Override
	public void run() {
		final String urlStr = urlBuilder.getUrl() + urlBuilder.getGetMethodUrl(offerWallData.context);
		try {
			String result = (String) HttpRequester.getInstance(offerWallData.context).request(String.class, urlStr, "GET", null);
			// adList is overwritten even when parsing returns null, so a failed parse also clears
			// the previously held list.
			offerWallData.adList = offerWallData.parseAdList(result);
			if (offerWallData.adList == null) {
				// The error mapping matches the detail task: errorCode 0 gives code 2002 with
				// "Return null", and any other code is passed on with an empty message.
				listener.getAdListFailed(new PBException(offerWallData.errorCode == 0 ? 2002 : offerWallData.errorCode,
				    offerWallData.errorCode == 0 ? "Return null" : ""));
			} else {
				listener.getAdListSucceeded(offerWallData.adList);
				// This is set only on success and after the listener returns, so failed loads
				// never update the refresh time.
				offerWallData.lastRefreshTime = System.currentTimeMillis();
			}
		} catch (PBException e) {
			listener.getAdListFailed(e);
		}
	}
}
