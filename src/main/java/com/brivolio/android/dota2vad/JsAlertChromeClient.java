/*
 * Replaces the WebView's built-in JavaScript alert with a native AlertDialog on the given
 * activity.
 */
package com.brivolio.android.dota2vad;

import android.app.Activity;
import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the card sites' alerts (the query's answer or its error) natively.
 */
class JsAlertChromeClient extends WebChromeClient {
	final Activity activity;

	JsAlertChromeClient(Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		new AlertDialog.Builder(activity).setMessage(message)
				.setPositiveButton(activity.getString(R.string.sure), null).show();
		// The alert is confirmed at once, so page script resumes while the dialog is still up, and
		// its button only dismisses it.
		result.confirm();
		// Returning true tells the WebView the alert is handled, so it shows no dialog of its own.
		return true;
	}
}
