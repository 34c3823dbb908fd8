/*
 * Opens another GoodsDetail on top of this one for the upgrade's code, passed in the extra name.
 */
package com.brivolio.android.dota2vad;

import android.content.Intent;
import android.view.View;

/**
 * Opens the detail of a tapped upgrade.
 */
class GoodsCardClickListener implements View.OnClickListener {
	final GoodsDetail detail;
	String code;

	GoodsCardClickListener(GoodsDetail detail, String code) {
		this.detail = detail;
		this.code = code;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(detail, GoodsDetail.class);
		intent.putExtra("name", code);
		detail.startActivity(intent);
	}
}
