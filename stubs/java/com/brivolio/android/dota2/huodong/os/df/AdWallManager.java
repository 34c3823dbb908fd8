/* Stand-in for the offer-wall SDK's facade that opens or downloads an ad's app: each call goes to OfferWallManager. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.os.df;

import android.content.Context;

public class AdWallManager {
	private static AdWallManager instance;
	final OfferWallManager manager;

	private AdWallManager(Context context) {
		manager = OfferWallManager.getInstance(context);
	}

	public static synchronized AdWallManager getInstance(Context context) {
		if (instance == null) {
			instance = new AdWallManager(context);
		}
		return instance;
	}

	public void process(AdData detail) {
		manager.openAppDetail(detail);
	}

	public void process(AdItem item) {
		manager.openAdItem(item);
	}
}
