package com.brivolio.android.dota2vad;

import cn.waps.AppListener;

/**
 * Closing the offer wall closes the card page too.
 */
class OffersCloseListener2 implements AppListener {
	final JwCodeActivity_dh activity;

	OffersCloseListener2(JwCodeActivity_dh activity) {
		this.activity = activity;
	}

	@Override
	public void onOffersClose() {
		activity.finish();
	}
}
