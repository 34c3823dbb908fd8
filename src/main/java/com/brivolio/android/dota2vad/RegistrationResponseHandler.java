/*
 * Handles the reply to a registration upload. Success with error_code 0 stores
 * activity.registrationId under registrationID in prefs, while a failed request or error_code 104
 * calls uploadUserToken again. Other codes are ignored, and parse errors are logged.
 */
package com.brivolio.android.dota2vad;

import org.json.JSONObject;

class RegistrationResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {
	final MainActivity activity;

	RegistrationResponseHandler(MainActivity mainActivity) {
		activity = mainActivity;
	}

	public void onFailure(Throwable throwable, String s) {
		activity.uploadUserToken();
	}

	public void onSuccess(String s) {
		try {
			JSONObject jsonObj = new JSONObject(s);
			int errorCode = jsonObj.getInt("error_code");
			if (errorCode == 0) {
				activity.prefs
						.edit()
						.putString("registrationID", activity.registrationId)
						.commit();
			} else if (jsonObj.getInt("error_code") == 104) {
				activity.uploadUserToken();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
