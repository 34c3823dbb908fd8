/*
 * Passes config refresh completion to its BaseAd, which re-reads the values and broadcasts them
 * again.
 */
package com.jalvatia.ads.internal;

import com.jalvatia.v4.config.ConfigListener;

class ConfigRefreshCallback implements ConfigListener {
	final BaseAd owner;

	ConfigRefreshCallback(BaseAd owner) {
		this.owner = owner;
	}

	@Override
	public void onConfigRefreshed() {
		// Read from Config when Refresh completed.
		owner.readFromConfig();
	}

}
