/*
 * On a click, hides the voice panel, cancels speech recognition and scrolls the chat list to the
 * position after its last message.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.view.View;

import com.brivolio.android.dota2vad.R;

class ChatClickListener implements View.OnClickListener{
	final ChatActivity chatActivity;
	ChatClickListener(ChatActivity activity){ this.chatActivity = activity; }

	@Override
	public void onClick(View v) {
		chatActivity.findViewById(R.id.ll_voice).setVisibility(View.GONE);
		chatActivity.speechRecognizer.cancel();
		chatActivity.listView.setSelection(chatActivity.messages.size());
	}
}
