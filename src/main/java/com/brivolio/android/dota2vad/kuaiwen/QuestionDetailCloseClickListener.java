/*
 * Finishes the QuestionDetailActivity it holds on any click, returning to the screen that opened
 * the question.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.view.View;

/**
 * Closes the question detail screen when clicked.
 */
class QuestionDetailCloseClickListener implements View.OnClickListener {
	final QuestionDetailActivity activity;

	QuestionDetailCloseClickListener(QuestionDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}


}
