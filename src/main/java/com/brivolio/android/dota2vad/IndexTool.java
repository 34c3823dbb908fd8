package com.brivolio.android.dota2vad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class IndexTool extends Activity implements View.OnClickListener {

	private TextView toolButton1;
	private TextView toolButton2;
	private TextView toolButton3;
	private TextView toolButton4;
	private TextView toolButton5;
	private TextView toolButton6;
	private TextView toolButton7;
	private TextView toolButton8;
	private TextView toolButton9;

	private void initViews() {
		toolButton1 = (TextView) findViewById(R.id.index_tool_img1);
		toolButton1.setOnClickListener(this);
		toolButton2 = (TextView) findViewById(R.id.index_tool_img2);
		toolButton2.setOnClickListener(this);
		toolButton3 = (TextView) findViewById(R.id.index_tool_img3);
		toolButton3.setOnClickListener(this);
		toolButton4 = (TextView) findViewById(R.id.index_tool_img4);
		toolButton4.setOnClickListener(this);
		toolButton5 = (TextView) findViewById(R.id.index_tool_img5);
		toolButton5.setOnClickListener(this);
		toolButton6 = (TextView) findViewById(R.id.index_tool_img6);
		toolButton6.setOnClickListener(this);
		toolButton7 = (TextView) findViewById(R.id.index_tool_img7);
		toolButton7.setOnClickListener(this);
		toolButton8 = (TextView) findViewById(R.id.index_tool_img8);
		toolButton8.setOnClickListener(this);
		toolButton9 = (TextView) findViewById(R.id.index_tool_img9);
		toolButton9.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		AppUtils.disableClickWithAnimation(v, 2000L, this);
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
		// JOIN issue 12: case R.id.index_tool_img5:
		// JOIN issue 12: intent.setClass(this, com.jalvatia.recommend.RecommendActivity.class);
		// JOIN issue 12: break;
		// JOIN issue 4: case R.id.index_tool_img6:
		// JOIN issue 4: intent.setClass(this, WebLiveActivity.class);
		// JOIN issue 4: break;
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
