/* Stand-in for the com.jalvatia ad SDK's MoreGameAd: the more-games placement, plain: keeps whether its button shows. Not the vendor's code. */
package com.jalvatia.ads.internal;

public abstract class MoreGameAd extends BaseAd {
	boolean moreGameVisible = true;

	void updateMoreGameVisibility(boolean visible) {
		moreGameVisible = visible;
	}
}
