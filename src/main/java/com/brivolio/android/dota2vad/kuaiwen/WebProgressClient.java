/*
 * Mirrors page load progress on the web activity's progress bar and hides the bar when progress
 * reaches 100.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebProgressClient extends WebChromeClient {
	final WebLinkActivity webActivity;

	WebProgressClient(WebLinkActivity activity) {
		this.webActivity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		if (this.webActivity.progressBar != null) {
			Log.i("ceshi", newProgress + "");
			this.webActivity.progressBar.setProgress(newProgress);
			// Setting progressBar to null after hiding it means later progress events, including
			// those of further page loads, skip the bar entirely.
			if (newProgress == 100) {
				this.webActivity.progressBar.setVisibility(View.GONE);
				this.webActivity.progressBar = null;
			}
		}
	}
}
