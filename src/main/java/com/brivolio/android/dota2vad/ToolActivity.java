/*
 * Tool screen: shows activity_tool, gives the chat_refresh view a ToolCloseClickListener and
 * reports the page to StatService.
 */
package com.brivolio.android.dota2vad;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.baidu.mobstat.StatService;

public class ToolActivity extends FragmentActivity {
	
	public void onClick(View v) {
		
		// The switch has only a default branch, so each click ends without any action.
		switch(v.getId()){
		default:
			break;
		}
		
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tool);

		findViewById(R.id.chat_refresh).setOnClickListener(new ToolCloseClickListener(this));
	}
	
	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "新闻列表");
	}
	
	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(this, "新闻列表");
	}
}
