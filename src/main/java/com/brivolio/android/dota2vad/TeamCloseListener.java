/*
 * Click listener that finishes the TeamActivity it was built with, so tapping its view leaves the
 * team list.
 */
package com.brivolio.android.dota2vad;

import android.view.View;

/**
 * Closes the team list.
 */
class TeamCloseListener implements View.OnClickListener {
	final TeamActivity activity;

	TeamCloseListener(TeamActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
