/* Stand-in for the offer-wall SDK's ad state: no ad is ready or enabled, state 0. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.os.core.ads.manager;

import android.content.Context;

public class AdStateManager {
	private static final AdStateManager instance = new AdStateManager();

	public static AdStateManager getInstance(Context context) {
		return instance;
	}

	public boolean isAdReady(int adType) {
		return false;
	}

	public int getAdState() {
		return 0;
	}

	public boolean isAdEnabled(int adType) {
		return false;
	}
}
