/*
 * Sends the tapped offer's JSONObject to adapter.activity.uiHandler as message 6, so the work
 * happens on that handler's thread and not in the adapter.
 */
package com.brivolio.android.dota2vad;

import android.os.Message;
import android.view.View;

import org.json.JSONObject;

/**
 * An own offer's tap: hands its JSON to the activity's handler as message 6.
 */
class OfferClickListener implements View.OnClickListener {
	final AdWallAdapter adapter;
	private final JSONObject offer;

	OfferClickListener(AdWallAdapter adapter, JSONObject offer) {
		this.adapter = adapter;
		this.offer = offer;
	}

	@Override
	public void onClick(View v) {
		// Message.obtain takes a message from the shared pool instead of allocating one.
		Message message = Message.obtain();
		message.what = 6;
		message.obj = offer;
		adapter.activity.uiHandler.sendMessage(message);
	}
}
