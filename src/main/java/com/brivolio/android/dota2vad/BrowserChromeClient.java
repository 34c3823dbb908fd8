/*
 * Shows page alerts as native dialogs and drives the activity's progress bar from the page load
 * progress.
 */
package com.brivolio.android.dota2vad;

import android.app.AlertDialog;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class BrowserChromeClient extends WebChromeClient {

	final BrowerActivity activity;
	
	BrowserChromeClient(BrowerActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		AlertDialog alertDialog = new AlertDialog.Builder(activity)
		.setMessage(message).setPositiveButton(activity.getString(R.string.sure), null)
		.create();
		alertDialog.show();
		// Confirming at once lets page script continue without waiting for the dialog to be
		// dismissed.
		result.confirm();
		return true;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		if(activity.progressBar != null) {
			activity.progressBar.setProgress(newProgress);
			// At 100 the bar is hidden; BrowserViewClient shows it again when a new link is
			// followed.
			if(newProgress == 100) {
				activity.progressBar.setVisibility(View.GONE);
			}
		}
	}
}
