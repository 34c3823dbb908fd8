/*
 * Runs one ad-detail request as a Runnable: it builds a GET URL from the base URL, the method
 * query and the caller's params, fetches the response, and parses it through the shared
 * OfferWallData. The listener then gets either the parsed ad or a PBException.
 */
package com.jalvatia.ads;

import com.jalvatia.ads.internal.UrlBuilder;
import com.jalvatia.exception.PBException;
import com.jalvatia.listener.GetAdDetailListener;
import com.jalvatia.v4.net.HttpRequester;

class GetAdDetailTask implements Runnable {

	final OfferWallData offerWallData;
	final UrlBuilder urlBuilder;
	final String params;
	final GetAdDetailListener listener;

	GetAdDetailTask(OfferWallData offerWallData, UrlBuilder urlBuilder, String params, GetAdDetailListener listener) {
		this.offerWallData = offerWallData;
		this.urlBuilder = urlBuilder;
		this.params = params;
		this.listener = listener;
	}

	@Override
	public void run() {
		String getMethodUrlStr = urlBuilder.getGetMethodUrl(offerWallData.context);
		// The params string is joined after "&", so it should hold query pairs with no leading
		// separator.
		final String urlStr = urlBuilder.getUrl() + getMethodUrlStr + "&" + params;
		try {
			String result = (String) HttpRequester.getInstance(offerWallData.context).request(String.class, urlStr, "GET", null);
			OfferWallAdDetail adItem = offerWallData.parseAdDetail(result);
			if (adItem == null) {
				// A null parse counts as failure: when errorCode is 0 it reports PBException(2002,
				// "Return null"); otherwise, for example errorCode 5, it reports (5, "").
				listener.getAdDetailFailed(new PBException(offerWallData.errorCode == 0 ? 2002 : offerWallData.errorCode,
				    offerWallData.errorCode == 0 ? "Return null" : ""));
			} else {
				listener.getAdDetailSucceeded(adItem);
			}
		} catch (PBException e) {
			// Only PBException is turned into a failure callback, and other exceptions leave
			// run().
			listener.getAdDetailFailed(e);
		}
	}
}
