/*
 * Loads every link in the same WebView: returning true after loadUrl keeps the system from opening
 * the URL elsewhere.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebLinkViewClient extends WebViewClient {

	final WebLinkActivity webActivity;

	WebLinkViewClient(WebLinkActivity activity) {
		this.webActivity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
