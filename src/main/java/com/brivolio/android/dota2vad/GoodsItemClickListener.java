/*
 * Each click toggles one filter label in the shared selectedFilters collection and shows or hides
 * the row's check icon to match.
 */
package com.brivolio.android.dota2vad;

import android.view.View;
import android.widget.ImageView;

class GoodsItemClickListener implements View.OnClickListener {
	private final ImageView icon;
	final GoodsListAdapter adapter;
	private final String text;

	GoodsItemClickListener(GoodsListAdapter adapter, String text, ImageView icon) {
		this.adapter = adapter;
		this.text = text;
		this.icon = icon;
	}

	@Override
	public void onClick(View v) {
		// Membership is tested by label text, so rows with identical text toggle the same entry.
		if (adapter.goods.selectedFilters.contains(this.text)) {
			adapter.goods.selectedFilters.remove(this.text);
			icon.setVisibility(View.GONE);
		} else {
			adapter.goods.selectedFilters.add(this.text);
			icon.setVisibility(View.VISIBLE);
		}
	}
}
