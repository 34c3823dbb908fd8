/*
 * Click handler for the failure button on a right-side message whose send status is "1". It shows
 * a custom resend dialog built from R.layout.resend_dialog with the adapter's inflater.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.brivolio.android.dota2vad.R;
import com.brivolio.android.dota2vad.model.ChatMessage;

class ResendClickListener implements View.OnClickListener {
	final ChatMessageAdapter adapter;
	private final ChatMessage message;

	ResendClickListener(ChatMessageAdapter chatMessageAdapter, ChatMessage message) {
		this.adapter = chatMessageAdapter;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
		View view2 = adapter.inflater.inflate(R.layout.resend_dialog, null);
		builder.setView(view2);
		// The dialog is created before the buttons are wired, so both button listeners hold this
		// same instance and either can dismiss it.
		AlertDialog dialog = builder.create();
		TextView resend = (TextView) view2.findViewById(R.id.tv_chat_dialog_resend);
		TextView cancel = (TextView) view2.findViewById(R.id.tv_chat_dialog_cancle);
		resend.setOnClickListener(new ResendConfirmListener(this, dialog, message));
		cancel.setOnClickListener(new ResendCancelListener(this, dialog));
		dialog.show();
	}

}
