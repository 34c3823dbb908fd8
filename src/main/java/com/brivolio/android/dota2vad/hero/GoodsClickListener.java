/*
 * Opens the GoodsDetail activity for one item. The item name given at construction is passed in
 * the intent.
 */
package com.brivolio.android.dota2vad.hero;

import android.content.Intent;
import android.view.View;

import com.brivolio.android.dota2vad.GoodsDetail;

class GoodsClickListener implements View.OnClickListener {
	String goodsName;
	final HeroDetailActivity activity;

	public GoodsClickListener(final HeroDetailActivity heroDetailActivity, final String name) {
		activity = heroDetailActivity;
		goodsName = name;
	}

	@Override
	public void onClick(final View view) {
		final Intent intent = new Intent(activity, GoodsDetail.class);
		// The name arrives lowercased from EquipmentHandler, the same form used in the item image
		// file name.
		intent.putExtra("name", goodsName);
		activity.startActivity(intent);
	}
}
