/*
 * Shows a single WebView that loads the URL passed in the launching intent's message extra.
 */
package com.brivolio.android.dota2vad;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class PlayWebActivity extends Activity  {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_play_web);
		((WebView)this.findViewById(R.id.play_web)).loadUrl(this.getIntent().getStringExtra("message"));
	}
}
