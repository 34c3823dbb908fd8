/*
 * Handles location prompts and full-screen video for the live page's WebView. onShowCustomView
 * swaps the WebView out of its parent for the page's full-screen view and lets the screen rotate;
 * onHideCustomView puts the WebView back and returns to portrait. myView and myCallback carry the
 * shown view and its callback between the two calls, and activity.fullScreen follows that state.
 */
package com.brivolio.android.dota2vad;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

class FullscreenChromeClient extends WebChromeClient {

	private View myView = null;
	private CustomViewCallback myCallback;
	final WebLiveActivity activity;
	
	FullscreenChromeClient(WebLiveActivity activity) {
		this.activity = activity;
	}

	@Override 
	public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) { 
		// Every way out of the dialog, confirm, cancel or dismissal, answers the callback once,
		// and the final false means the choice is not remembered.
		new AlertDialog.Builder(activity)
		.setMessage(origin + " 请求获取您的位置信息")
		.setPositiveButton(activity.getString(R.string.sure), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				callback.invoke(origin, true, false);
			}
		})
		.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				callback.invoke(origin, false, false);
			}
		})
		.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				callback.invoke(origin, false, false);
			}
		})
		.show();
	}

	@Override
	public void onHideCustomView() {
		if (myView != null) {
			if (myCallback != null) {
				myCallback.onCustomViewHidden(); 
				myCallback = null;
			}
			activity.fullScreen = false;
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			ViewGroup parent = (ViewGroup) myView.getParent();
			// The WebView goes back into the same parent that the full-screen view occupied.
			parent.removeView(myView);
			parent.addView(activity.webView);
			myView = null;
			activity.chromeClient = this; 
		}
	}

	@Override
	public void onShowCustomView(View view, CustomViewCallback callback) {
		// A request while a callback is still held only ends the current one; the new view is not
		// shown.
		if (myCallback != null) {
			myCallback.onCustomViewHidden();
			myCallback = null;
		} else {
			activity.fullScreen = true;
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
			ViewGroup parent = (ViewGroup) activity.webView.getParent();
			parent.removeView(activity.webView);
			parent.addView(view);
			myView = view;
			myCallback = callback; 
		}
	}

}
