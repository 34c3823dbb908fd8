/*
 * A back-button listener for the comment list that holds the activity only so it can finish it.
 */
package com.brivolio.android.dota2vad;

import android.view.View;

class GentieFinishListener implements View.OnClickListener {
	final GentieListActivity activity;

	GentieFinishListener(GentieListActivity activity) {
		this.activity = activity;
	}

	/**
	 * Closes the comment list and returns to the article.
	 */
	public void onClick(View v) {
		activity.finish();
	}
}
