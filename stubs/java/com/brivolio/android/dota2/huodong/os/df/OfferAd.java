/* Stand-in for the offer-wall SDK's facade ad (= AdItem), a copy of it. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.os.df;

public class OfferAd extends AdItem {
	public OfferAd(AdItem item) {
		copyFrom(item);
	}
}
