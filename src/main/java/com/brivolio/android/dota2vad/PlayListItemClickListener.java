/*
 * Replaces the play screen with the tapped item by starting a new PlayActivity and finishing this
 * one. No network, or mobile data without network_setting, stops it with a toast. With loadType 2
 * the row comes from CacheActivity.cachedList and plays from a local file; otherwise the row comes
 * from VideoActivity.videoRows or the side list's map, an address is picked by the quality
 * preference, and the activity's fields are filled and copied into the intent.
 */
package com.brivolio.android.dota2vad;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;

/**
 * @Description: 播放列表点击控制
 */
class PlayListItemClickListener implements AdapterView.OnItemClickListener {
	final PlayActivity activity;

	PlayListItemClickListener(PlayActivity act) {
		this.activity = act;
	}

	@Override
	public void onItemClick(AdapterView<?> pView, View itemView, int itemIndex,
			long id) {
		// Saved before any check, so a click that is refused still records the current position.
		activity.savePlayPosition();
		int netType = AppUtils.getNetworkType(activity);
		// Network type 0 stops here; type 2 needs network_setting true in the "setting"
		// preferences.
		if (netType == 0) {
			Toast.makeText(activity, activity.getString(R.string.no_network),
					Toast.LENGTH_LONG).show();
			return;
		}
		if (netType == 2) {
			if (!activity.getSharedPreferences("setting",
					Context.MODE_PRIVATE).getBoolean(
					"network_setting", false)) {
				Toast.makeText(activity,
						activity.getString(R.string.set_mobile_no_play_online),
						Toast.LENGTH_LONG).show();
				return;
			}
		}
		String videoIntentUrl = "";
		if (activity.loadType == 2) {
			@SuppressWarnings("unchecked")
			Map<String, Object> row = (Map<String, Object>) CacheActivity.cachedList
					.get(itemIndex);
			// Rows must hold Integer type, vid and sid and non-null addr, title and season_name,
			// or the casts and toString calls throw.
			int streamType = (Integer) row.get("type");
			int videoId = (Integer) row.get("vid");
			int seasonId = (Integer) row.get("sid");
			String videoAddress = row.get("addr").toString();
			String videoTitle = row.get("title").toString();
			String seasonName = row.get("season_name").toString();
			Intent playIntent = new Intent(activity, PlayActivity.class);
			String filePath = AppUtils.getDownloadPath(activity, "cache/vid");
			// With no download directory nothing is started.
			if ("".equals(filePath)) {
				return;
			}
			// With vid 12, type 1 gives path + "12/12.m3u8" and type 2 path + "12.mp4"; any other
			// type leaves the URL empty and the click does nothing.
			if (streamType == 1) {
				videoIntentUrl = "file://" + filePath + videoId + "/" + videoId
						+ ".m3u8";
			} else if (streamType == 2) {
				videoIntentUrl = "file://" + filePath + videoId
						+ ".mp4";
			}
			if (!videoIntentUrl.equals("")) {
				// The history row is written on its own thread so the switch is not held up.
				new Thread(new PlayHistoryWriter(activity, videoId, seasonId,
						videoTitle, seasonName, videoAddress, "", "")).start();
				playIntent.putExtra("intent_string", videoIntentUrl);
				playIntent.putExtra("stat", 1);
				playIntent.putExtra("vid", videoId);
				playIntent.putExtra("name", videoTitle);
				playIntent.putExtra("addr", videoAddress);
				playIntent.putExtra("sid", seasonId);
				playIntent.putExtra("season_name", seasonName);
				playIntent.putExtra("addr_high", "");
				playIntent.putExtra("addr_super", "");
				playIntent.putExtra("load", "1");
				activity.startActivity(playIntent);
				activity.finish();
			}
		} else {
			// Row layout used here: 0 is the id, 1 the name, 2, 5 and 6 the addresses, 7 pf, and 9
			// playnum. The 选集 list's rows are VideoActivity.videoRows; the side list's are the maps of
			// PlayActivity.videoList, laid out the same way.
			Object[] videoInfo;
			if (pView.getId() == R.id.play_xj_list) {
				videoInfo = (Object[]) VideoActivity.videoRows.get(itemIndex);
			} else {
				Map<?, ?> item = (Map<?, ?>) pView.getItemAtPosition(itemIndex);
				videoInfo = new Object[] { item.get("vid"), item.get("name"), item.get("video_addr"), null, null,
						item.get("video_addr_high"), item.get("video_addr_super"), item.get("score"), null, item.get("play_count") };
			}
			try {
				// The preference play_qualit, 0 by default, guides pickNonEmpty among the three
				// addresses; slot 0 of the result is the URL and slot 1 a quality that parseInt
				// must accept.
				String[] videoPlayParam = AppUtils.pickNonEmpty("" + videoInfo[2],
						"" + videoInfo[5], "" + videoInfo[6],
						activity.getSharedPreferences("setting",
								Context.MODE_PRIVATE).getInt(
								"play_qualit", 0));
				if (!videoPlayParam[0].equals("")) {
					// The decoded URL is kept on the activity; if it decodes to empty the click
					// stops, and the intent below gets the undecoded form.
					activity.videoUrl = URLDecoder.decode(
							videoPlayParam[0], "utf-8");
					if (TextUtils.isEmpty(activity.videoUrl))
						return;
					activity.videoQuality = Integer
							.parseInt(videoPlayParam[1]);
					Log.e("qulity+path", activity.videoQuality + "------"
							+ activity.videoUrl);
					activity.statType = "0";
					// A non-numeric id throws NumberFormatException, which the catch below does
					// not cover.
					activity.videoId = Integer.parseInt(""
							+ videoInfo[0]);
					activity.videoName = videoInfo[1] + "";
					activity.videoAddrs[0] = URLDecoder.decode(""
							+ videoInfo[2], "utf-8");
					activity.videoAddrs[1] = URLDecoder.decode(""
							+ videoInfo[5], "utf-8");
					activity.videoAddrs[2] = URLDecoder.decode(""
							+ videoInfo[6], "utf-8");
					Intent playIntent = new Intent(activity, PlayActivity.class);
					playIntent.putExtra("intent_string",
							videoPlayParam[0]);
					playIntent.putExtra("videoQualit",
							activity.videoQuality);
					playIntent.putExtra("from", 0);
					playIntent.putExtra("stat", 0);
					playIntent.putExtra("vid", activity.videoId);
					playIntent.putExtra("name",
							activity.videoName);
					playIntent.putExtra("addr",
							activity.videoAddrs[0]);
					// Season id and name are the current activity's, as the row carries none.
					playIntent.putExtra("sid",
							activity.seasonId);
					playIntent.putExtra("season_name",
							activity.seasonName);
					playIntent.putExtra("addr_high",
							activity.videoAddrs[1]);
					playIntent.putExtra("addr_super",
							activity.videoAddrs[2]);
					// A missing value becomes the text "null" through the string concatenation.
					playIntent.putExtra("pf", "" + videoInfo[7]);
					playIntent.putExtra("playnum", "" + videoInfo[9]);
					activity.startActivity(playIntent);
					activity.finish();
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}
}
