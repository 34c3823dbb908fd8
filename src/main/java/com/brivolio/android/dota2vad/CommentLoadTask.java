/*
 * Fetches one page of comments for the activity's room, stores them in activity.comments and hands
 * display back through activity.handler. Page 1 replaces the list and later pages extend it; an
 * error code posts NoMoreCommentsTask instead.
 */
package com.brivolio.android.dota2vad;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class CommentLoadTask implements Runnable {

	final WebLiveActivity activity;
	
	CommentLoadTask(WebLiveActivity activity) {
		this.activity = activity;
	}

	public void run() {
		HttpURLConnection conn = null;
		try {
			// Pages hold 20 comments, so the num parameter here must match the 20 used to number
			// floors below.
			String requestURL = new StringBuilder().append(activity.getString(R.string.get_comment_url)).append("?page=").append(activity.page).append("&num=20&vid=").append(activity.roomId).append("&pub_id=42").toString();
			URL url = new URL(requestURL);
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(5 * 1000);
			if (conn.getResponseCode() == 200) {
				String responseStr = new String(AppUtils.readStream(conn.getInputStream()));
				if(responseStr != null && !"".equals(responseStr)) {
					JSONObject responseJson = new JSONObject(responseStr);
					if (responseJson.getInt("error_code") == 0) {
						JSONArray commentJsonArr = responseJson.getJSONObject("result").getJSONArray("list");
						// An empty list ends the task without posting anything; the finally block
						// still clears loadingComments.
						if(commentJsonArr == null || commentJsonArr.length() <= 0) {
							return;
						}
						int count =  responseJson.getJSONObject("result").getInt("count");
						if(activity.page == 1) {
							activity.comments = new ArrayList();
						}
						Map<String, String> comment;
						JSONObject commentJson;
						int length = commentJsonArr.length();
						for (int i = 0; i < length; i++) {
							comment = new HashMap<String, String>();
							commentJson = commentJsonArr.getJSONObject(i);
							comment.put("nickname", commentJson.getString("nickname"));
							// Floors count down from the total: with count 45 on page 2, item 0 is
							// 45 - 20 - 0 = 25.
							comment.put("num", new StringBuilder().append(count - (activity.page - 1) * 20 - i).append("楼").toString());
							comment.put("time", commentJson.getString("time"));
							comment.put("comment", commentJson.getString("comment"));
							activity.comments.add(comment);
						}
						if(activity.comments.size() > 0) {
							activity.handler.post(new CommentRefreshTask(this));
						}
					} else {
						activity.handler.post(new NoMoreCommentsTask(this));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Cleared on every exit, failures included, so InfiniteScrollListener can start the
			// next load.
			activity.loadingComments = false;
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

}
