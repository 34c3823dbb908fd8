/*
 * Marks a question inside a chat message. A tap starts QuestionDetailActivity with the question's
 * qid, and the adapter's context is used both to build the Intent and to start it.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.brivolio.android.dota2vad.R;
import com.brivolio.android.dota2vad.model.Question;

/**
 * Span over a question name. A tap opens the question, as QuestionLinkSpan does. It is drawn in
 * the same style as LinkSpan.
 */
class QuestionSpan extends ClickableSpan {
	final ChatMessageAdapter adapter;
	private final Question question;

	QuestionSpan(ChatMessageAdapter chatMessageAdapter, Question question) {
		super();
		this.adapter = chatMessageAdapter;
		this.question = question;
	}

	@Override
	public void onClick(View widget) {
		Intent intent = new Intent(adapter.context, QuestionDetailActivity.class);
		// Only qid is passed and no "pos" extra is set, so the detail screen loads everything else
		// itself.
		intent.putExtra("qid", question.getQid());
		adapter.context.startActivity(intent);
	}
	
	@Override
	public void updateDrawState(TextPaint ds) {
		// The colour is read through the adapter's context, so the span needs that adapter's
		// context to be set.
		ds.setColor(adapter.context.getResources().getColor(R.color.link));
		ds.setUnderlineText(false);
	}
}
