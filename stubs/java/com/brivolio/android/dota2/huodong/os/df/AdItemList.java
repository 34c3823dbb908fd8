/* Stand-in for the offer-wall SDK's list of ads. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.os.df;

import java.util.ArrayList;
import java.util.List;

public class AdItemList {
	final List<AdItem> items = new ArrayList<AdItem>();

	public void add(AdItem item) {
		items.add(item);
	}

	public int size() {
		return items.size();
	}

	public AdItem get(int index) {
		return items.get(index);
	}

	public void removeItems(List<AdItem> removed) {
		items.removeAll(removed);
	}
}
