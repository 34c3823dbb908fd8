/* Stand-in for the com.jalvatia ad SDK's AdWebView: the web view an ad is drawn in. Not the vendor's code. */
package com.jalvatia.ads.internal;

import android.content.Context;
import android.webkit.WebView;

public class AdWebView extends WebView {
	public AdWebView(Context context) {
		super(context);
		getSettings().setJavaScriptEnabled(true);
	}

	/** js: a "javascript:" address. */
	public void runJavascript(String js) {
		loadUrl(js);
	}
}
