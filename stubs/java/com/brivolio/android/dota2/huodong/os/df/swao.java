/* Stand-in for the offer-wall SDK's obfuscated ad (= AdItem), a copy of it; dotact() is the ad type. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.os.df;

public class swao extends AdItem {
	public swao(AdItem item) {
		copyFrom(item);
	}

	public int dotact() {
		return getAdType();
	}
}
