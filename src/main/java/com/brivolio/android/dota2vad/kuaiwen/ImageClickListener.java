/*
 * Click handler for the answer image in a left-side chat row. It starts ImageDetailActivity with
 * the message's answer image URL as the "imgurl" extra, using the adapter's context.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.content.Intent;
import android.view.View;

import com.brivolio.android.dota2vad.model.ChatMessage;

class ImageClickListener implements View.OnClickListener {
	private final ChatMessage message;
	final ChatMessageAdapter adapter;

	ImageClickListener(ChatMessageAdapter chatMessageAdapter, ChatMessage message) {
		this.adapter = chatMessageAdapter;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, ImageDetailActivity.class);
		intent.putExtra("imgurl", message.getAnswerImg());
		adapter.context.startActivity(intent);
	}
}
