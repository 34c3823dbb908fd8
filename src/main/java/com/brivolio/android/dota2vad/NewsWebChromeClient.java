/*
 * Mirrors WebView load progress onto the activity's progress bar, hiding the bar once progress
 * reaches 100.
 */
package com.brivolio.android.dota2vad;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class NewsWebChromeClient extends WebChromeClient {
	final NewsDetailActivity activity;

	NewsWebChromeClient(NewsDetailActivity newsDetailActivity) {
		activity = newsDetailActivity;
	}

	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		// progressBar may be null, in which case progress is ignored.
		if (activity.progressBar != null) {
			activity.progressBar.setProgress(newProgress);
			if (newProgress == 100) {
				activity.progressBar.setVisibility(View.GONE);
			}
		}
	}
}
