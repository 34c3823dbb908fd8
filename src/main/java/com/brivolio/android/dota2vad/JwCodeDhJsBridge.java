/*
 * Works as JsBridge does, but for JwCodeActivity_dh: showPage, called on the WebView's script
 * thread, sends message 1 to that activity's handler.
 */
package com.brivolio.android.dota2vad;

import android.webkit.JavascriptInterface;

/**
 * The card page's "mgd" object: showPage() is called once the form is filled.
 */
class JwCodeDhJsBridge {
	final JwCodeActivity_dh activity;

	JwCodeDhJsBridge(JwCodeActivity_dh activity) {
		this.activity = activity;
	}

	@JavascriptInterface
	public void showPage() {
		activity.handler.sendEmptyMessage(1);
	}
}
