/*
 * Clickable span covering one link name in a left-side chat row. Tapping it starts WebLinkActivity
 * with the link's URL as the "url" extra. Drawing colours the text with R.color.link and removes
 * the underline that ClickableSpan would otherwise draw.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.brivolio.android.dota2vad.R;
import com.brivolio.android.dota2vad.model.Link;

class LinkSpan extends ClickableSpan {
	private final Link link;
	final ChatMessageAdapter adapter;

	LinkSpan(ChatMessageAdapter chatMessageAdapter, Link link) {
		super();
		this.adapter = chatMessageAdapter;
		this.link = link;
	}

	@Override
	public void onClick(View widget) {
		Intent intent = new Intent(adapter.context, WebLinkActivity.class);
		intent.putExtra("url", link.getUrl());
		adapter.context.startActivity(intent);
	}
	
	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(adapter.context.getResources().getColor(R.color.link));
		ds.setUnderlineText(false);
	}
}
