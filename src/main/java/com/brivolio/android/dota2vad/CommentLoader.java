/*
 * Runs on a background thread. It builds the GET url from the page, pageSize and the article id
 * given in the intent extra id, then parses the reply. It hands rows back only through handler
 * messages and never touches views.
 */
package com.brivolio.android.dota2vad;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches one page of an article's comments; messages the activity's handler with the rows:
 * 1 loaded, 2 no more, 3 network failure.
 */
class CommentLoader implements Runnable {
	final GentieListActivity activity;
	private final int page;

	CommentLoader(GentieListActivity activity, int page) {
		this.activity = activity;
		this.page = page;
	}

	public void run() {
		HttpURLConnection conn = null;
		try {
			URL url = new URL(activity.getString(R.string.get_comment_url) + "?page=" + page + "&num="
					+ activity.pageSize + "&vid=" + activity.getIntent().getIntExtra("id", 0)
					+ "&pub_id=" + NewsDetailActivity.PUB_ID);
			conn = (HttpURLConnection) url.openConnection();
			// Only the connect timeout is set, so reading the body can wait without limit.
			conn.setConnectTimeout(5000);
			JSONObject json = new JSONObject(new String(AppUtils.readStream(conn.getInputStream())));
			// A non-zero error_code counts as the end of the list and is sent with no rows.
			if (json.getInt("error_code") != 0) {
				activity.handler.sendEmptyMessage(2);
				return;
			}
			JSONObject result = json.getJSONObject("result");
			int count = result.getInt("count");
			JSONArray list = result.getJSONArray("list");
			List<ItemInfo> rows = new ArrayList<ItemInfo>();
			for (int i = 0; i < list.length(); i++) {
				JSONObject comment = list.getJSONObject(i);
				ItemInfo item = new ItemInfo();
				item.setNickname(comment.getString("nickname"));
				// Floors count down from the total, the newest first.
				item.setFloor(count - (page - 1) * activity.pageSize - i);
				item.setTime(comment.getString("time"));
				item.setComment(comment.getString("comment"));
				rows.add(item);
			}
			// A page shorter than pageSize is the last one, so it sends 2 with its rows; a full
			// page sends 1. An empty first page also sends 2, with an empty list.
			activity.handler.obtainMessage(list.length() < activity.pageSize ? 2 : 1, rows).sendToTarget();
		} catch (Exception e) {
			e.printStackTrace();
			// Any network or parse failure becomes 3, including a missing field.
			activity.handler.sendEmptyMessage(3);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
