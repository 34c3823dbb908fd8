/*
 * Shows a confirmation dialog for resending one ChatMessage. Each click inflates
 * R.layout.resend_dialog into a new AlertDialog and wires its two text views. The resend view goes
 * to ChatResendConfirmListener and the cancel view to DialogDismissListener.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.brivolio.android.dota2vad.R;
import com.brivolio.android.dota2vad.model.ChatMessage;

/**
 * Asks for confirmation before resending a failed message. The resend and cancel buttons each get
 * a listener that closes the dialog.
 */
class ChatResendClickListener implements View.OnClickListener {
    final ChatAdapter adapter;
    private final ChatMessage message;

    ChatResendClickListener(ChatAdapter adapter, ChatMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
        // Inflated without a parent, because setView hands the view to the dialog, which supplies
        // its own container.
        View dialogView = adapter.inflater.inflate(R.layout.resend_dialog, null);

        builder.setView(dialogView);
        // The dialog is created before the listeners are attached so that both can dismiss it.
        AlertDialog dialog = builder.create();
        TextView resend = (TextView) dialogView.findViewById(R.id.tv_chat_dialog_resend);
        TextView cancle = (TextView) dialogView.findViewById(R.id.tv_chat_dialog_cancle);

        // The same message object is passed on, so the status that the confirm listener copies
        // lands on the row being displayed.
        resend.setOnClickListener(new ChatResendConfirmListener(this, dialog, message));

        cancle.setOnClickListener(new DialogDismissListener(this, dialog));
        dialog.show();
    }
}
