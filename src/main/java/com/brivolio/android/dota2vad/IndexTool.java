/*
 * Presents a grid of nine text tiles that each open another screen. initViews binds every tile to
 * this activity as its click listener. onClick then maps the tapped tile's id to a target activity
 * class and starts it.
 */
package com.brivolio.android.dota2vad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class IndexTool extends Activity implements View.OnClickListener {

	private TextView heroButton;
	private TextView goodsButton;
	private TextView settingButton;
	private TextView recordButton;
	private TextView recommendButton;
	private TextView webLiveButton;
	private TextView teamButton;
	private TextView playerButton;
	private TextView toolButton;

	private void initViews() {
		heroButton = (TextView) findViewById(R.id.index_tool_img1);
		heroButton.setOnClickListener(this);
		goodsButton = (TextView) findViewById(R.id.index_tool_img2);
		goodsButton.setOnClickListener(this);
		settingButton = (TextView) findViewById(R.id.index_tool_img3);
		settingButton.setOnClickListener(this);
		recordButton = (TextView) findViewById(R.id.index_tool_img4);
		recordButton.setOnClickListener(this);
		recommendButton = (TextView) findViewById(R.id.index_tool_img5);
		recommendButton.setOnClickListener(this);
		webLiveButton = (TextView) findViewById(R.id.index_tool_img6);
		webLiveButton.setOnClickListener(this);
		teamButton = (TextView) findViewById(R.id.index_tool_img7);
		teamButton.setOnClickListener(this);
		playerButton = (TextView) findViewById(R.id.index_tool_img8);
		playerButton.setOnClickListener(this);
		toolButton = (TextView) findViewById(R.id.index_tool_img9);
		toolButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Before building the intent, the tapped view and a 2000 ms duration are passed to
		// AppUtils.disableClickWithAnimation.
		AppUtils.disableClickWithAnimation(v, 2000L, this);
		// Only the nine tiles bound in initViews reach this method, and each id has a case below,
		// so the intent always gets a target class.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.index_tool_img1:
			intent.setClass(this, com.brivolio.android.dota2vad.hero.MainActivity.class);
			break;
		case R.id.index_tool_img2:
			intent.setClass(this, ToolGoods.class);
			break;
		case R.id.index_tool_img7:
			intent.setClass(this, TeamActivity.class);
			break;
		case R.id.index_tool_img8:
			intent.setClass(this, PlayerListActivity.class);
			break;
		case R.id.index_tool_img9:
			intent.setClass(this, ToolActivity.class);
			break;
		case R.id.index_tool_img3:
			intent.setClass(this, SettingActivity.class);
			break;
		case R.id.index_tool_img4:
			intent.setClass(this, MyRecord.class);
			break;
		// Tiles 5 and 6 open the two screens that nothing else starts.
		case R.id.index_tool_img5:
			intent.setClass(this, com.jalvatia.recommend.RecommendActivity.class);
			break;
		case R.id.index_tool_img6:
			intent.setClass(this, WebLiveActivity.class);
			break;
		}
		this.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_index_tools);
		initViews();
	}

}
