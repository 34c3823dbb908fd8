/*
 * Finishes the HallActivity it was built with on any click, closing the hall screen.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.view.View;

/** Closes the hall. */
class HallBackClickListener implements View.OnClickListener {
	final HallActivity activity;

	HallBackClickListener(HallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
