package com.brivolio.android.dota2vad;

import cn.waps.AppListener;

/**
 * Closing the offer wall closes the card page too.
 */
class JwCodeOffersListener implements AppListener {
	final JwCodeActivity activity;

	JwCodeOffersListener(JwCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOffersClose() {
		activity.finish();
	}
}
