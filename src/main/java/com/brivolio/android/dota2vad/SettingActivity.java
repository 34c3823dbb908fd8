/*
 * Shows the "setting" preferences as two check boxes and four radio groups and writes each change
 * back as soon as it is made, with one listener method for each kind of widget. The other rows
 * open further screens, and the cache folder label is refreshed on every resume.
 */
package com.brivolio.android.dota2vad;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

/**
 * 设置页：编辑 setting 中的网络、推送、清晰度、播放器、播放方向和缓存目录，
 * 并打开检查更新、意见反馈和关于我们
 */
public class SettingActivity extends Activity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener {

	SharedPreferences settings;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		settings = getSharedPreferences("setting", MODE_PRIVATE);
		CheckBox network = (CheckBox) findViewById(R.id.setting_network);
		// When nothing is stored, network defaults to off and push to on.
		network.setChecked(settings.getBoolean("network_setting", false));
		network.setOnCheckedChangeListener(this);
		CheckBox push = (CheckBox) findViewById(R.id.setting_push);
		push.setChecked(settings.getBoolean("push_setting", true));
		push.setOnCheckedChangeListener(this);
		// Each group's n-th button stands for the stored value n, with the readers' defaults.
		initGroup(R.id.down_qualit_group, "down_qualit", 2);
		initGroup(R.id.play_qualit_group, "play_qualit", 0);
		initGroup(R.id.player_group, "player", 0);
		initGroup(R.id.play_screen_group, "play_screen", 0);
		findViewById(R.id.activity_back).setOnClickListener(this);
		findViewById(R.id.setting_cache_path).setOnClickListener(this);
		findViewById(R.id.setting_update).setOnClickListener(this);
		findViewById(R.id.setting_feedback).setOnClickListener(this);
		findViewById(R.id.setting_about).setOnClickListener(this);
	}

	private void initGroup(int id, String key, int defValue) {
		RadioGroup group = (RadioGroup) findViewById(id);
		// The stored int is a child index, so it must be below the group's child count, or
		// getChildAt returns null and getId throws. Example: play_qualit 1 checks the group's
		// second button.
		group.check(group.getChildAt(settings.getInt(key, defValue)).getId());
		group.setOnCheckedChangeListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The folder may have been changed in SetCachePathActivity.
		((TextView) findViewById(R.id.setting_cache_path)).setText(AppUtils.getDownloadDir(this));
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		// Any box other than setting_network is taken to be the push box.
		String key = button.getId() == R.id.setting_network ? "network_setting" : "push_setting";
		// commit writes at once, so the setting is stored even if the screen closes right after.
		settings.edit().putBoolean(key, checked).commit();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		String key;
		switch (group.getId()) {
		case R.id.down_qualit_group:
			key = "down_qualit";
			break;
		case R.id.play_qualit_group:
			key = "play_qualit";
			break;
		case R.id.player_group:
			key = "player";
			break;
		// Any group not named above is treated as play_screen.
		default:
			key = "play_screen";
			break;
		}
		// The checked child's index is stored, the reverse of initGroup, so reordering the buttons
		// in a layout changes what the stored values mean.
		settings.edit().putInt(key, group.indexOfChild(group.findViewById(checkedId))).commit();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_back:
			finish();
			break;
		case R.id.setting_cache_path:
			startActivity(new Intent(this, SetCachePathActivity.class));
			break;
		case R.id.setting_update:
			startActivity(new Intent(this, UpdateInfoActivity.class));
			break;
		case R.id.setting_feedback:
			startActivity(new Intent(this, FeedbackActivity.class));
			break;
		case R.id.setting_about:
			startActivity(new Intent(this, AboutActivity.class));
			break;
		}
	}
}
