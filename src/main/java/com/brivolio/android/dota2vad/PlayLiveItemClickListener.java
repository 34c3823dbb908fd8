/*
 * Restarts the live player on the tapped stream: it finishes the current activity and launches a
 * new PlayLiveActivity with the stream's url, id, title and content taken from LiveActivity.list.
 */
package com.brivolio.android.dota2vad;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/**
 * @Description: 直播列表项点击监听器
 */
class PlayLiveItemClickListener implements AdapterView.OnItemClickListener {
	final PlayLiveActivity activity;

	PlayLiveItemClickListener(PlayLiveActivity act) {
		this.activity = act;
	}

	@Override
	public void onItemClick(AdapterView<?> pView, View itemView, int itemIndex,
			long id) {
		Intent playIntent = new Intent(activity,
				PlayLiveActivity.class);
		// The current player finishes, and a new instance is started with the picked stream.
		activity.finish();
		// itemIndex indexes LiveActivity.list directly, which matches the row order because
		// PlayLiveListAdapter draws its rows from the same list.
		@SuppressWarnings("unchecked")
		Map<String, String> videoInfo = (Map<String, String>) LiveActivity.list
				.get(itemIndex);
		// The same url is sent as both intent_string and addr.
		playIntent.putExtra("intent_string", videoInfo.get("url"));
		playIntent.putExtra("videoQualit", 0);
		playIntent.putExtra("stat", 0);
		// "id" must be decimal text, or parseInt throws NumberFormatException.
		playIntent.putExtra("vid", Integer.parseInt(videoInfo.get("id")));
		playIntent.putExtra("content", videoInfo.get("content"));
		playIntent.putExtra("name", videoInfo.get("title"));
		playIntent.putExtra("addr", videoInfo.get("url"));
		// Live items pass a fixed sid of -2 and empty alternate addresses.
		playIntent.putExtra("sid", -2);
		playIntent.putExtra("season_name", "");
		playIntent.putExtra("addr_high", "");
		playIntent.putExtra("addr_super", "");
		activity.startActivity(playIntent);
	}
}
