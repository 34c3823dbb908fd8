/*
 * A cn.waps AppListener callback: when the offers view closes, the activity held here is finished.
 */
package com.brivolio.android.dota2vad;

import android.app.Activity;

import cn.waps.AppListener;

/**
 * Closing the offer wall closes the card page too (either card page).
 */
class JwCodeOffersListener implements AppListener {
	final Activity activity;

	JwCodeOffersListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onOffersClose() {
		activity.finish();
	}
}
