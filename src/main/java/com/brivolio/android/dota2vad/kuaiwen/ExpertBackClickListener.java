/*
 * Finishes the expert list activity on tap, returning to whatever screen opened it.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.view.View;

/** Closes the expert list. */
class ExpertBackClickListener implements View.OnClickListener {
	final ExpertActivity activity;

	ExpertBackClickListener(ExpertActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
