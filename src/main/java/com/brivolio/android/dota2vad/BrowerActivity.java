/*
 * Hosts a WebView that loads the intent's url with JavaScript enabled and shows load progress in a
 * bar capped at 100. The back key walks web history before it closes the screen. The WebView is
 * paused and resumed along with the activity, next to the page statistics calls.
 */
package com.brivolio.android.dota2vad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.baidu.mobstat.StatService;

public class BrowerActivity extends Activity {
	ProgressBar progressBar;
	private WebView webView;

	@Override
	public void onBackPressed() {
		// Back returns to the previous web page while history exists; only when none remains does
		// the activity finish as usual.
		if ((this.webView != null) && (this.webView.canGoBack()))
			this.webView.goBack();
		else
			super.onBackPressed();
	}

	@Override
	@SuppressLint({ "SetJavaScriptEnabled" })
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_brower);
		// The live flag only swaps the content background.
		if (getIntent().getBooleanExtra("live", false)) {
			findViewById(R.id.content).setBackgroundResource(R.drawable.live_detail);
		}
		this.progressBar = ((ProgressBar) findViewById(R.id.pb));
		this.progressBar.setMax(100);
		findViewById(R.id.activity_back).setOnClickListener(new BrowserBackClickListener(this));
		this.webView = ((WebView) findViewById(R.id.web_view));
		WebSettings settings = this.webView.getSettings();
		settings.setJavaScriptEnabled(true);
		this.webView.setWebChromeClient(new BrowserChromeClient(this));
		this.webView.setWebViewClient(new BrowserViewClient(this));
		this.webView.loadUrl(getIntent().getStringExtra("url"));
	}
	
	@Override
	public void onPause() {
		super.onPause();
		this.webView.onPause();
		StatService.onPageEnd(this, "内置论坛");
	}

	@Override
	public void onResume() {
		super.onResume();
		this.webView.onResume();
		StatService.onPageStart(this, "内置论坛");
	}
}
