/*
 * Routes a tap on an ad row's action text to the offer-wall activity's uiHandler, which decides
 * what to do with the ad.
 */
package com.brivolio.android.dota2vad;

import android.os.Message;
import android.view.View;

import com.brivolio.android.dota2.huodong.os.df.AdItem;

/**
 * 条目点击事件，将条目发送给处理器
 * 
 *
 */
class AdItemClickListener implements android.view.View.OnClickListener {
	final AdWallAdapter owner;
	private final AdItem item;

	AdItemClickListener(AdWallAdapter adapter, AdItem adItem) {
		owner = adapter;
		item = adItem;
	}

	/**
	 * Hands the AdItem to the activity's handler as message what 1.
	 */
	public void onClick(View view) {
		Message message = Message.obtain();
		message.what = 1;
		message.obj = item;
		// The ad is only sent here, not acted on, so the handling runs later on uiHandler's own
		// thread.
		owner.activity.uiHandler.sendMessage(message);
	}

}
