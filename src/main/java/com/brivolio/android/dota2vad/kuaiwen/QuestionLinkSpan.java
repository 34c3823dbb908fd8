/*
 * Marks a linked question inside chat text. Clicking opens QuestionDetailActivity with the
 * question's qid as an extra, and drawing uses the link color without an underline. Both the
 * intent and the color resource rely on the ChatAdapter's context.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.brivolio.android.dota2vad.R;
import com.brivolio.android.dota2vad.model.Question;

/**
 * Simple class for catching clicks on spans.
 *
 */
class QuestionLinkSpan extends ClickableSpan {
	private final Question question;
	final ChatAdapter host;
	
	QuestionLinkSpan(ChatAdapter host, Question question) {
		super();
		this.host = host;
		this.question = question;
	}
	
	@Override
	public void onClick(View widget) {
		Intent intent=new Intent(host.context, QuestionDetailActivity.class);
		intent.putExtra("qid", question.getQid());
		host.context.startActivity(intent);
	}
	
	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(host.context.getResources().getColor(R.color.link));
		ds.setUnderlineText(false);
	}
}
