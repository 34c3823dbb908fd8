/*
 * Resend button of the resend dialog. It dismisses the dialog, asks the chat activity to resend
 * the message, and copies only the returned send status onto the shown message. It then redraws
 * the list so the row shows the spinner, the failure button or neither.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.app.AlertDialog;
import android.view.View;

import com.brivolio.android.dota2vad.model.ChatMessage;

class ResendConfirmListener implements View.OnClickListener {
	private final ChatMessage message;
	private final AlertDialog dialog;
	final ResendClickListener parent;

	ResendConfirmListener(ResendClickListener resendClickListener, AlertDialog dialog, ChatMessage message) {
		this.parent = resendClickListener;
		this.dialog = dialog;
		this.message = message;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
		ChatMessage resendedMessage = parent.adapter.activity.resendMessage(message);
		 message.setSendStatus(resendedMessage.getSendStatus());
		parent.adapter.notifyDataSetChanged();
	}
}
