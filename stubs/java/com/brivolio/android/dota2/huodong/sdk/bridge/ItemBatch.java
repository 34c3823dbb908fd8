/* Stand-in for the offer-wall SDK's batch of submitted items. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.sdk.bridge;

import java.util.ArrayList;
import java.util.List;

public class ItemBatch {
	String title;
	final List<ItemData> items = new ArrayList<ItemData>();

	public void setTitle(String title) {
		this.title = title;
	}

	public void add(ItemData item) {
		items.add(item);
	}
}
