/*
 * A clickable span for one answer link on the question detail screen. A tap opens the link's
 * address in WebLinkActivity, and the link is drawn in the link colour without an underline.
 * QuestionDetailActivity.showLinks places one span over each link name.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.brivolio.android.dota2vad.R;
import com.brivolio.android.dota2vad.model.Link;

/**
 * 问题详情中的链接
 * 
 */
class QuestionDetailLinkSpan extends ClickableSpan {
	/**
	 * Fixed at construction, so each span opens only its own link.
	 */
	private final Link link;

	final QuestionDetailActivity activity;
	QuestionDetailLinkSpan(QuestionDetailActivity activity, Link link) {
		super();
		this.activity = activity;
		this.link = link;
	}

	@Override
	public void onClick(View widget) {
		// Opens the link's URL in WebLinkActivity, passed as the "url" extra.
		Intent intent=new Intent(activity,WebLinkActivity.class);
		intent.putExtra("url", link.getUrl());
		activity.startActivity(intent);	
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		// Uses the link colour with no underline, the same styling as QuestionLinkSpan.
		ds.setColor(activity.getResources().getColor(R.color.link));
		ds.setUnderlineText(false);
	}

}
