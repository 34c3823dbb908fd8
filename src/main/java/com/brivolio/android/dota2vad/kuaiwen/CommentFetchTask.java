/*
 * Runs off the main thread: it builds the page URL from the qid extra, the page and the activity's
 * pageSize, fetches it, and turns each result entry into a {nick name, content, time} array, with
 * missing fields as empty strings. The parsed page is not added here but posted as a
 * CommentPageTask, so the shared comments list changes only on the handler's thread.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import com.brivolio.android.dota2vad.HttpHelper;
import com.brivolio.android.dota2vad.utils.AppConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads one page of the question's comments (extra "qid") and hands it to the screen: message 1
 * a page, 2 no more, 3 no network.
 */
class CommentFetchTask implements Runnable {
	final ChatCommentActivity activity;
	private final int page;

	CommentFetchTask(ChatCommentActivity activity, int page) {
		this.activity = activity;
		this.page = page;
	}

	@Override
	public void run() {
		String url = AppConfig.baseUrl + "qaComments/" + AppConfig.appId + "/?qid=" + activity.getIntent().getStringExtra("qid")
				+ "&page=" + page + "&pagesize=" + activity.pageSize + "&channel=3";
		String response = HttpHelper.fetch(url, activity);
		if (response.length() == 0) {
			activity.handler.sendEmptyMessage(3);
			return;
		}
		try {
			JSONObject json = new JSONObject(response);
			if (json.getInt("error_code") == 0) {
				JSONArray result = json.getJSONArray("result");
				List rows = new ArrayList();
				for (int i = 0; i < result.length(); i++) {
					JSONObject comment = result.getJSONObject(i);
					rows.add(new String[] { comment.optString("nick_name", ""), comment.optString("content", ""),
							comment.optString("time", "") });
				}
				activity.handler.post(new CommentPageTask(activity, rows));
			} else {
				// A non-zero error_code and, below, any parse failure both end as message 2, the
				// same signal as having no more pages.
				activity.handler.sendEmptyMessage(2);
			}
		} catch (Exception e) {
			e.printStackTrace();
			activity.handler.sendEmptyMessage(2);
		}
	}
}
