/*
 * Downloads the sort data off the main thread and posts the raw response to the ToolGoods handler
 * as message 1.
 */
package com.brivolio.android.dota2vad;

import android.os.Message;

class GoodsSortFetchTask implements Runnable {
	final ToolGoods goods;

	GoodsSortFetchTask(ToolGoods goods) {
		this.goods = goods;
	}

	@Override
	public void run() {
		String result = AppUtils
				.fetchUrl("http://video.toolsapp.example/getGlCardExTendInfoSort/dota2video");
		Message msg = Message.obtain();
		// What 1 sends the body to the handler branch that stores allData and calls showGoods.
		msg.what = 1;
		msg.obj = result;
		goods.handler.sendMessage(msg);
	}
}
