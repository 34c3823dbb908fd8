/* Stand-in for the offer-wall SDK's obfuscated ad list (= AdItemList). Not the vendor's code. */
package com.brivolio.android.dota2.huodong.os.df;

import java.util.ArrayList;
import java.util.List;

public class swaoList {
	final List<swao> items = new ArrayList<swao>();

	swaoList(AdItemList list) {
		for (int i = 0; i < list.size(); i++) {
			items.add(new swao(list.get(i)));
		}
	}

	public int size() {
		return items.size();
	}

	public swao get(int index) {
		return items.get(index);
	}
}
