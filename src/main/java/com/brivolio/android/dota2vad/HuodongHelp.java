/*
 * Shows a help screen that closes through HuodongFinishListener. On creation it records in the
 * private "setting" preferences that the screen has been seen. Page start and end are reported to
 * StatService.
 */
package com.brivolio.android.dota2vad;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.baidu.mobstat.StatService;

/**
 * 首次进入介绍,点击跳过
 * 
 */
public class HuodongHelp extends Activity {


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_adw_help);

		findViewById(R.id.adw_help_close).setOnClickListener(
				new HuodongFinishListener(this));

		SharedPreferences sp = getSharedPreferences("setting", MODE_PRIVATE);
		// commit writes synchronously and runs on every creation, so "first_huodong" stays false
		// once this screen has opened.
		sp.edit().putBoolean("first_huodong", false).commit();
	}
	
	@Override
	public void onPause() {
	    super.onPause();
	    StatService.onPageEnd(this, "积分墙-活动帮助");
	}
	
	@Override
	public void onResume() {
	    super.onResume();
	    StatService.onPageStart(this, "积分墙-活动帮助");
	}


}
