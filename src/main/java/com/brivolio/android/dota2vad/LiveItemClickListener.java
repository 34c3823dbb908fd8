/*
 * Turns a tap into a PlayLiveActivity Intent, built from the tapped channel's url, id, content and
 * title.
 */
package com.brivolio.android.dota2vad;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/**
 * 直播列表项点击：以直播播放页播放该频道
 */
class LiveItemClickListener implements AdapterView.OnItemClickListener {
	final LiveActivity activity;

	LiveItemClickListener(LiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes LiveActivity.list directly, so the list must match what the adapter
		// showed.
		Map<String, String> videoInfo = LiveActivity.list.get(position);
		// The extras are those the live player's own side list passes (PlayLiveItemClickListener).
		Intent playIntent = new Intent(activity, PlayLiveActivity.class);
		playIntent.putExtra("intent_string", videoInfo.get("url"));
		playIntent.putExtra("videoQualit", 0);
		playIntent.putExtra("stat", 0);
		// parseInt throws NumberFormatException if id is missing or not a number, and that ends
		// the tap handler.
		playIntent.putExtra("vid", Integer.parseInt(videoInfo.get("id")));
		playIntent.putExtra("content", videoInfo.get("content"));
		playIntent.putExtra("name", videoInfo.get("title"));
		playIntent.putExtra("addr", videoInfo.get("url"));
		// sid is -2 and the high and super addresses are empty, while url goes in as both
		// intent_string and addr.
		playIntent.putExtra("sid", -2);
		playIntent.putExtra("season_name", "");
		playIntent.putExtra("addr_high", "");
		playIntent.putExtra("addr_super", "");
		activity.startActivity(playIntent);
	}
}
