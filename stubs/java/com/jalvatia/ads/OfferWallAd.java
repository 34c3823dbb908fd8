/* Stand-in for the com.jalvatia ad SDK's OfferWallAd: the offer-wall placement, plain: it keeps its listener and publisher id and shows no wall, so no callback comes. Not the vendor's code. */
package com.jalvatia.ads;

import android.content.Context;

import com.jalvatia.listener.AdListener;

public class OfferWallAd implements AdHandle {
	final OfferWallData data;
	private AdListener listener;
	private String publisherId;

	public OfferWallAd(Context context) {
		data = new OfferWallData(context);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	@Override
	public void setPublisherId(String publisherId) {
		this.publisherId = publisherId;
	}

	/** Drops the listener: no callback comes after this. */
	public void destroy() {
		listener = null;
	}
}
