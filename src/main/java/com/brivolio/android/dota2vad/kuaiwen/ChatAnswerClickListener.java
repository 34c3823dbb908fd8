/*
 * Holds one ChatMessage and the ChatAdapter it came with. A click starts AnswerActivity through
 * the adapter's context.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.content.Intent;
import android.view.View;

import com.brivolio.android.dota2vad.model.ChatMessage;

/**
 * Opens the answerer's page, passing the message's AUid as "mid".
 */
class ChatAnswerClickListener implements View.OnClickListener {
    final ChatAdapter adapter;
    private final ChatMessage message;

    ChatAnswerClickListener(ChatAdapter adapter, ChatMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, AnswerActivity.class);
        // The id is read when the click happens, not when the listener is built, so later changes
        // to the message are picked up.
        intent.putExtra("mid", message.getAUid());
        adapter.context.startActivity(intent);
    }
}
