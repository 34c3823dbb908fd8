/*
 * Works like GoodsCardClickListener but for components. Codes that start with jz_ are ignored, so
 * tapping them does nothing.
 */
package com.brivolio.android.dota2vad;

import android.content.Intent;
import android.view.View;

/**
 * Opens the detail of a tapped component. A recipe scroll (code "jz_…") has no page of its own.
 */
class GoodsDetailClickListener implements View.OnClickListener {
	final GoodsDetail detail;
	String code;

	GoodsDetailClickListener(GoodsDetail detail, String code) {
		this.detail = detail;
		this.code = code;
	}

	@Override
	public void onClick(View v) {
		if (code.startsWith("jz_")) {
			return;
		}
		Intent intent = new Intent(detail, GoodsDetail.class);
		intent.putExtra("name", code);
		detail.startActivity(intent);
	}
}
