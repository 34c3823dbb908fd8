/*
 * Passes a click on an ad wall item to the activity's uiHandler as a message with what 1 and the
 * OfferAd as obj; that handler does the rest.
 */
package com.brivolio.android.dota2vad;

import android.os.Message;
import android.view.View;

import com.brivolio.android.dota2.huodong.os.df.OfferAd;

class ItemClickListener implements View.OnClickListener{
	final AdWallAdapter adapter;
	private final OfferAd item;

	ItemClickListener(AdWallAdapter adwalladapter, OfferAd item) {
		this.adapter = adwalladapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		Message message = Message.obtain();
		message.what = 1;
		message.obj = item;
		adapter.activity.uiHandler.sendMessage(message);
	}
}
