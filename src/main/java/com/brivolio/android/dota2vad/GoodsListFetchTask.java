/*
 * Downloads the filter list off the main thread and posts the raw response to the ToolGoods
 * handler as message 2.
 */
package com.brivolio.android.dota2vad;

import android.os.Message;

class GoodsListFetchTask implements Runnable {
	final ToolGoods goods;

	GoodsListFetchTask(ToolGoods goods) {
		this.goods = goods;
	}

	@Override
	public void run() {
		String result = AppUtils
				.fetchUrl("http://video.toolsapp.example/GetGlCardExtendInfoByList/dota2video");
		Message msg = Message.obtain();
		// What 2 sends the body to the handler branch that rebuilds goodsList and the adapter.
		msg.what = 2;
		msg.obj = result;
		goods.handler.sendMessage(msg);
	}
}
