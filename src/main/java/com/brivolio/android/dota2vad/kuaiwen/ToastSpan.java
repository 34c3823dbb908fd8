package com.brivolio.android.dota2vad.kuaiwen;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

import com.brivolio.android.dota2vad.R;

/**
 * Span over a question name. A tap only shows a fixed short toast. It is drawn in the same style
 * as LinkSpan.
 */
class ToastSpan extends ClickableSpan {
	final ChatMessageAdapter adapter;

	ToastSpan(ChatMessageAdapter chatMessageAdapter) {
		super();
		this.adapter = chatMessageAdapter;
	}

	@Override
	public void onClick(View widget) {
		Toast.makeText(adapter.context, "ldhaklsdhasd", Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(adapter.context.getResources().getColor(R.color.link));
		ds.setUnderlineText(false);
	}
}
