/*
 * Drives JwCodeActivity_dh's WebView after each load by calling fillQueryForm and then the page's
 * own mgd.showPage script call.
 */
package com.brivolio.android.dota2vad;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Each finished load trims the card page and fills its form: the card number and password on the
 * first load, empty fields on later ones (the answers to a query). The page then calls mgd.showPage.
 */
class PageLoadWebViewClient extends WebViewClient {
	final JwCodeActivity_dh activity;

	PageLoadWebViewClient(JwCodeActivity_dh activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// counter is read before it is incremented, so only the first finished load (counter 0)
		// gets cardNo and cardPassword, and loads 1, 2 and so on get emptyText.
		if (activity.counter++ == 0) {
			activity.fillQueryForm(activity.cardNo, activity.cardPassword);
		} else {
			activity.fillQueryForm(activity.emptyText, activity.emptyText);
		}
		// Runs after filling on every load, so the page is revealed only once its form has been
		// set.
		view.loadUrl("javascript:mgd.showPage();");
	}
}
