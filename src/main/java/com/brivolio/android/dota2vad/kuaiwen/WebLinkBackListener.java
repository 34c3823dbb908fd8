/*
 * Closes the web page activity when its back control is clicked, by calling finish() on it.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.view.View;

class WebLinkBackListener implements View.OnClickListener {
	final WebLinkActivity webActivity;

	WebLinkBackListener(WebLinkActivity activity) {
		this.webActivity = activity;
	}

	@Override
	public void onClick(View v) {
		this.webActivity.finish();
	}
}
