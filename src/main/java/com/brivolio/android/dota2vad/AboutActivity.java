/*
 * Shows the about screen with a back control and reports its visible time to Baidu Mobile
 * Statistics.
 */
package com.brivolio.android.dota2vad;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.mobstat.StatService;

public class AboutActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		findViewById(R.id.activity_back).setOnClickListener(new AboutCloseListener(this));
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// The label matches the onPageStart call so the two pair up.
		StatService.onPageEnd(this, "关于我们");
	}
	
	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(this, "关于我们");
	}
}
