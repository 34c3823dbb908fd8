/*
 * Opens the comment screen for the question on show, passing its id as extra "qid", which
 * CommentFetchTask and CommentPostTask later read back from that screen's intent.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.content.Intent;
import android.view.View;

/** The question's comment count: opens its comments. */
class CommentCountClickListener implements View.OnClickListener {
	final QuestionDetailActivity activity;

	CommentCountClickListener(QuestionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ChatCommentActivity.class);
		intent.putExtra("qid", activity.questionId);
		activity.startActivity(intent);
	}
}
