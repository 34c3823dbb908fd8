/*
 * Works as JwCodeHandler does, but for JwCodeActivity_dh: message 1 hides tipLayout and shows
 * webView, and every other code is ignored.
 */
package com.brivolio.android.dota2vad;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Message 1: the card page is filled, so it replaces the loading tip.
 */
class OfferRedirectHandler extends Handler {
	final JwCodeActivity_dh activity;

	OfferRedirectHandler(JwCodeActivity_dh activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			activity.tipLayout.setVisibility(View.GONE);
			activity.webView.setVisibility(View.VISIBLE);
		}
	}
}
