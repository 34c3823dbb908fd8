/*
 * Runs off the main thread: it signs the post with a hash over the app id, the saved user id and
 * the question id, posts the comment form, and reports through the activity's handler. The comment
 * text is fixed at construction, so later edits to the input do not change what is sent.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.content.Context;

import com.brivolio.android.dota2vad.HttpHelper;
import com.brivolio.android.dota2vad.utils.AppConfig;
import com.brivolio.android.dota2vad.utils.SignUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Posts a comment on the question (extra "qid"): message 4 posted, 5 failed.
 */
class CommentPostTask implements Runnable {
	final ChatCommentActivity activity;
	private final String content;

	CommentPostTask(ChatCommentActivity activity, String content) {
		this.activity = activity;
		this.content = content;
	}

	@Override
	public void run() {
		String userId = activity.getSharedPreferences("chat", Context.MODE_PRIVATE).getString("userID", "");
		String qid = activity.getIntent().getStringExtra("qid");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("user", userId));
		params.add(new BasicNameValuePair("channel", "3"));
		params.add(new BasicNameValuePair("qid", qid));
		params.add(new BasicNameValuePair("content", content));
		// The xcode covers the app id, the user and the qid but not the content, so different
		// comment texts share one signature for the same user and question.
		params.add(new BasicNameValuePair("xcode", SignUtil.sign(AppConfig.appId + userId + qid + "SIGN_SALT_PLACEHOLDER")));
		try {
			String response = HttpHelper.post(AppConfig.baseUrl + "qaComment/" + AppConfig.appId + "/", params);
			if (response != null && new JSONObject(response).getInt("error_code") == 0) {
				activity.handler.sendEmptyMessage(4);
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached on a null response, on a non-zero error_code, or after any exception, so every
		// failing path ends in one message 5.
		activity.handler.sendEmptyMessage(5);
	}
}
