/*
 * Handles the reply to a registration made with the application's registrationId. On success with
 * code 0 that id is persisted in the application's prefs under "registrationID". A failed request
 * or code 104 hands control back to uploadUserToken. An unparseable reply is only logged.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import org.json.JSONObject;

class DotaAppRegisterCallback extends com.loopj.android.http.AsyncHttpResponseHandler {

	final DotaApplication application;

	DotaAppRegisterCallback(DotaApplication application) {
		super();
		this.application = application;
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// A failed request calls uploadUserToken.
		application.uploadUserToken();
	}

	@Override
	public void onSuccess(String content) {
		try {
			JSONObject json = new JSONObject(content);
			// The registration id is saved only on code 0. Code 104 calls uploadUserToken, and
			// other codes change nothing.
			if (json.getInt("error_code") == 0) {
				application.prefs.edit().putString("registrationID", application.registrationId).commit();
			} else if (json.getInt("error_code") == 104) {
				application.uploadUserToken();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
