/*
 * Sends every click on its view to HallActivity.closeSearch, so all cancel controls leave search
 * by one path.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.view.View;

/** The search box's cancel controls: back to the tabs. */
class HallCancelClickListener implements View.OnClickListener {
	final HallActivity activity;

	HallCancelClickListener(HallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.closeSearch();
	}
}
