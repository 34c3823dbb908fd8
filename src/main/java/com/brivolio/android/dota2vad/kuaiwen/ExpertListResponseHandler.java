/*
 * Refills the activity's expertList in place, so the adapter holding that list sees the new rows,
 * then sends message 1 so the redraw happens on the handler's thread. Missing fields become empty
 * strings.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the expert list ({error_code 0, result [{mid, nick_name, img, private_chat_status,
 * description}]}) into the activity's expertList.
 */
class ExpertListResponseHandler extends AsyncHttpResponseHandler {
	final ExpertActivity activity;

	ExpertListResponseHandler(ExpertActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Throwable error, String content) {
		activity.uiHandler.sendEmptyMessage(3);
	}

	@Override
	public void onSuccess(String content) {
		try {
			JSONObject json = new JSONObject(content);
			// With a non-zero error_code the old list is kept untouched and message 1 still goes
			// out, so the screen just hides its progress.
			if (json.getInt("error_code") == 0) {
				JSONArray result = json.getJSONArray("result");
				activity.expertList.clear();
				for (int i = 0; i < result.length(); i++) {
					JSONObject expert = result.getJSONObject(i);
					activity.expertList.add(new String[] { expert.optString("mid", ""), expert.optString("nick_name", ""),
							expert.optString("img", ""), expert.optString("private_chat_status", ""),
							expert.optString("description", "") });
				}
			}
			activity.uiHandler.sendEmptyMessage(1);
		} catch (Exception e) {
			e.printStackTrace();
			activity.uiHandler.sendEmptyMessage(3);
		}
	}
}
