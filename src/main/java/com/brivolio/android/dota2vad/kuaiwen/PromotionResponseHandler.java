/*
 * Loads the promotion for JumpPageActivity. On error_code 0 it stores the result string in the
 * activity's promotion field and sends message 5, and a failed request sends 3. Other codes and
 * unparsable bodies send nothing.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import org.json.JSONException;
import org.json.JSONObject;

class PromotionResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {

	final JumpPageActivity activity;

	PromotionResponseHandler(JumpPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Throwable error, String content) {
		activity.updateHandler.sendEmptyMessage(3);
	}

	@Override
	public void onSuccess(String response) {
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(response);
			int error = jsonObject.getInt("error_code");
			if (error == 0) {
				// The field is set before the message is sent, so the handler finds it filled.
				activity.promotion = jsonObject.getString("result");
				activity.updateHandler.sendEmptyMessage(5);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
