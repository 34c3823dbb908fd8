/*
 * Handles the reply to uploading the device registration id. A confirmed upload stores the id in
 * preferences, while a failed request or code 104 calls uploadUserToken again.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import org.json.JSONObject;

class RegistrationCallback extends com.loopj.android.http.AsyncHttpResponseHandler {

	final OpenChatActivity activity;
	
	RegistrationCallback(OpenChatActivity activity) {
		super();
		this.activity = activity;
	}

	@Deprecated
	@Override
	public void onFailure(Throwable error, String content) {
		activity.uploadUserToken();
	}
	
	@Override
	public void onSuccess(String content) {
		try {
			JSONObject json = new JSONObject(content);
			if (json.getInt("error_code") == 0) {
				// The id is saved under registrationID only after code 0; any code other than 0 or
				// 104 leaves preferences unchanged.
				activity.prefs.edit().putString("registrationID", activity.registrationId).commit();
			} else if(json.getInt("error_code") == 104){
				activity.uploadUserToken();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
