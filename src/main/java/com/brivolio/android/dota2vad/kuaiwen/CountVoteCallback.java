/*
 * Handles the reply to a vote request and forwards the outcome to the QuestionDetailActivity's
 * handler: a failed request sends 3, and a success sends 0 or 1 depending on the vote type.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import org.json.JSONException;
import org.json.JSONObject;

class CountVoteCallback extends com.loopj.android.http.AsyncHttpResponseHandler {

	final QuestionDetailActivity activity;
	private final String type;
	
	CountVoteCallback(QuestionDetailActivity activity, String type) {
		super();
		this.activity = activity;
		this.type = type;
	}

	public void onFailure(Throwable error, String content) {
		activity.handler.sendEmptyMessage(3);
	}

	public void onSuccess(String content) {
		try {
			JSONObject json = new JSONObject(content);
			// Only code 0 counts. Other codes or an unknown type send nothing, and unparsable JSON
			// is only logged.
			if (json.getInt("error_code") == 0) {
				if (type.equals("wrong_count")) {// 投票，存入本地
					activity.handler.sendEmptyMessage(0);
				} else if (type.equals("right_count")) {
					activity.handler.sendEmptyMessage(1);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
