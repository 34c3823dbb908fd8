/*
 * Fetches the item by detail.name off the UI thread and always sends message 1 with whatever
 * fetchUrl returned.
 */
package com.brivolio.android.dota2vad;

import android.os.Message;

import java.net.URLEncoder;

class GoodsDetailLoader implements Runnable {
	final GoodsDetail detail;

	GoodsDetailLoader(GoodsDetail detail) {
		this.detail = detail;
	}

	@Override
	public void run() {
		String result = AppUtils.fetchUrl(detail.getString(R.string.goods_detail_url)
				+ URLEncoder.encode(detail.name));
		Message msg = Message.obtain();
		msg.what = 1;
		msg.obj = result;
		detail.handler.sendMessage(msg);
	}
}
