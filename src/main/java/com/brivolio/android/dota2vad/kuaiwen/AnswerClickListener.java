/*
 * Click handler on a left-side chat row's portrait that opens AnswerActivity, passing the
 * message's getAUid value as the "mid" extra and using the adapter's context to build and start
 * the intent.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.content.Intent;
import android.view.View;

import com.brivolio.android.dota2vad.model.ChatMessage;

class AnswerClickListener implements View.OnClickListener {
	private final ChatMessage message;
	final ChatMessageAdapter adapter;

	AnswerClickListener(ChatMessageAdapter chatMessageAdapter, ChatMessage message) {
		this.adapter = chatMessageAdapter;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, AnswerActivity.class);
		intent.putExtra("mid", message.getAUid());
		adapter.context.startActivity(intent);
	}
}
