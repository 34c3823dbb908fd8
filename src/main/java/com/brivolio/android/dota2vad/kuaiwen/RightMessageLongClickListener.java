/*
 * Long-click handler for right-side chat bubbles. It builds the same "copy" ActionDialog as the
 * left-side handler, with the message and no video, and returns false so the long click is
 * reported as not consumed.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.view.View;

import com.brivolio.android.dota2vad.R;
import com.brivolio.android.dota2vad.model.ChatMessage;
import com.brivolio.android.dota2vad.utils.ActionDialog;

class RightMessageLongClickListener implements View.OnLongClickListener {
	private final ChatMessage message;
	final ChatMessageAdapter adapter;

	RightMessageLongClickListener(ChatMessageAdapter chatMessageAdapter,
			ChatMessage message) {
		this.adapter = chatMessageAdapter;
		this.message = message;
	}

	@Override
	public boolean onLongClick(View v) {
		ActionDialog dialog = new ActionDialog(adapter.context,
				R.style.dialog, "copy", message, null);
		dialog.show();
		return false;
	}
}
