/*
 * Finishes the HuodongHelp activity it was given whenever the view it is attached to is tapped.
 */
package com.brivolio.android.dota2vad;

import android.view.View;

/**
 * Skips the help: closes it.
 */
class HuodongFinishListener implements View.OnClickListener {
	final HuodongHelp activity;

	HuodongFinishListener(HuodongHelp activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
