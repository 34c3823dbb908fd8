/*
 * Forwards a click on a vote row to QuestionDetailActivity.vote, passing the type string fixed at
 * construction.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.view.View;

/** A vote row of the question detail ("wrong_count" or "right_count"). */
class VoteClickListener implements View.OnClickListener {
	final QuestionDetailActivity activity;
	private final String type;

	VoteClickListener(QuestionDetailActivity activity, String type) {
		this.activity = activity;
		this.type = type;
	}

	@Override
	public void onClick(View v) {
		activity.vote(type);
	}
}
