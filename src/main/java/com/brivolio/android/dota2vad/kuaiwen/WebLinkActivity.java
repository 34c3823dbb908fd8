/*
 * Sets up the link screen. JavaScript is enabled, and both clients receive this activity so they
 * can reach progressBar and webView. The back button is wired, and only then is the "url" extra
 * loaded.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.brivolio.android.dota2vad.R;

/**
 * Shows an answer's link (extra "url") in a web view, with a progress bar while it loads.
 */
public class WebLinkActivity extends Activity {
	ProgressBar progressBar;
	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.web_link);
		progressBar = (ProgressBar) findViewById(R.id.web_link_progress);
		webView = (WebView) findViewById(R.id.web_link_view);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebLinkViewClient(this));
		webView.setWebChromeClient(new WebProgressClient(this));
		findViewById(R.id.web_link_back).setOnClickListener(new WebLinkBackListener(this));
		// The clients are installed before loadUrl, so the first page load already reports
		// progress through them.
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
