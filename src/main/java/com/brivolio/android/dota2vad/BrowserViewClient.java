/*
 * Keeps followed links inside the same WebView and resets the progress bar for each new load;
 * returning true stops the system from handling the URL.
 */
package com.brivolio.android.dota2vad;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class BrowserViewClient extends WebViewClient {

	final BrowerActivity activity;
	
	BrowserViewClient(BrowerActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url){
		if(activity.progressBar != null) {
			activity.progressBar.setVisibility(View.VISIBLE);
			activity.progressBar.setMax(100);
		}
		view.loadUrl(url);
		return true;
	}
}
