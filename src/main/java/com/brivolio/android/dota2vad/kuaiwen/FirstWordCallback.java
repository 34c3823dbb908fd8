package com.brivolio.android.dota2vad.kuaiwen;

import org.json.JSONException;
import org.json.JSONObject;

class FirstWordCallback extends com.loopj.android.http.AsyncHttpResponseHandler {

	final OpenChatActivity activity;
	
	FirstWordCallback(OpenChatActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Every failure is reported through message 1 of the shared handler.
	 */
	public void onFailure(Throwable error, String content) {
		OpenChatActivity.messageHandler.sendEmptyMessage(1);
	}

	public void onSuccess(String content) {
		try {
			JSONObject json = new JSONObject(content);
			// Only code 0 stores the word. The word is written before message 2 is sent, so the
			// handler reads the new value.
			if (json.getInt("error_code") == 0) {
				activity.firstWord = json.getJSONObject("result").getString(
						"first_word");
				OpenChatActivity.messageHandler.sendEmptyMessage(2);
			}
		} catch (JSONException e) {
			// A reply without the word shows the default opening words.
			OpenChatActivity.messageHandler.sendEmptyMessage(2);
			e.printStackTrace();
		}
	}
}
