/* Stand-in for the offer-wall SDK's facade ad list (= AdItemList). Not the vendor's code. */
package com.brivolio.android.dota2.huodong.os.df;

import java.util.ArrayList;
import java.util.List;

public class OfferAdList {
	final List<OfferAd> items = new ArrayList<OfferAd>();

	OfferAdList(AdItemList list) {
		for (int i = 0; i < list.size(); i++) {
			items.add(new OfferAd(list.get(i)));
		}
	}

	public int size() {
		return items.size();
	}

	public OfferAd get(int index) {
		return items.get(index);
	}
}
