/*
 * Runs on the thread that created it, so the view changes happen there and not on the script
 * thread that sent the message.
 */
package com.brivolio.android.dota2vad;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Message 1: the card page is filled, so it replaces the loading tip.
 */
class JwCodeHandler extends Handler {
	final JwCodeActivity activity;

	JwCodeHandler(JwCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Every code other than 1 is ignored.
		if (msg.what == 1) {
			activity.tipLayout.setVisibility(View.GONE);
			activity.webView.setVisibility(View.VISIBLE);
		}
	}
}
