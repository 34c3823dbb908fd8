/*
 * Confirm button of the resend dialog. It reaches ChatActivity through
 * parent.adapter.chatActivity, asks it to resend the message, and copies the result's status onto
 * the message shown in the list.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.app.AlertDialog;
import android.view.View;

import com.brivolio.android.dota2vad.model.ChatMessage;

class ChatResendConfirmListener implements View.OnClickListener {
    final ChatResendClickListener parent;
    private final AlertDialog dialog;
    private final ChatMessage message;

    ChatResendConfirmListener(ChatResendClickListener parent, AlertDialog dialog, ChatMessage message) {
        this.parent = parent;
        this.dialog = dialog;
        this.message = message;
    }

    /**
     * Copies the status returned by the resend onto the displayed message, then notifies the
     * adapter so the row's progress bar and resend button are redrawn.
     */
    @Override
    public void onClick(View v) {
        // The dialog is dismissed first, so it closes even if resendMessage throws.
        dialog.dismiss();
        ChatMessage m = parent.adapter.chatActivity.resendMessage(message);
        // resendMessage must return a non-null message. Only its send status is taken, and the
        // displayed message's other fields are left as they were.
        message.setSendStatus(m.getSendStatus());
        parent.adapter.notifyDataSetChanged();
    }
}
