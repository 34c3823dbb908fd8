/*
 * Receives GoodsDetailLoader's reply string on the UI thread and renders it. Only message 1 with a
 * non-null body is handled.
 */
package com.brivolio.android.dota2vad;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the item page from the reply's "data" (name, price, desc), then its components "hc" and
 * upgrades "jj". A reply without "data" leaves the page empty.
 */
class GoodsDetailHandler extends Handler {
	final GoodsDetail detail;

	GoodsDetailHandler(GoodsDetail detail) {
		this.detail = detail;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1 && msg.obj != null) {
			try {
				// A missing data object gives null from optJSONObject. A string that cannot be
				// parsed throws instead and is only logged.
				JSONObject data = new JSONObject((String) msg.obj).optJSONObject("data");
				if (data == null) {
					return;
				}
				((TextView) detail.findViewById(R.id.gd_top_text1)).setText(data.optString("name"));
				((SmartImageView) detail.findViewById(R.id.gd_img)).setImageUrl(detail.getPicUrl(detail.name));
				((TextView) detail.findViewById(R.id.gd_price)).setText(data.optString("price"));
				((TextView) detail.findViewById(R.id.gd_desc)).setText(data.optString("desc"));
				// Either array is null when it is absent, and showItems receives that null.
				detail.showItems(data.optJSONArray("hc"), data.optJSONArray("jj"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
