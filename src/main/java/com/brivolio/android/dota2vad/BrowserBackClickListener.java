/*
 * The back button for BrowerActivity; finishing the activity returns to whichever screen opened
 * it.
 */
package com.brivolio.android.dota2vad;

import android.view.View;

/**
 * Closes the browser activity on click.
 */
class BrowserBackClickListener implements View.OnClickListener {

	final BrowerActivity activity;
	
	BrowserBackClickListener(BrowerActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}

}
