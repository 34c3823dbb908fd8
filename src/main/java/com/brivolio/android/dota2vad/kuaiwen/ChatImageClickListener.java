/*
 * Holds one ChatMessage and its ChatAdapter. A click starts ImageDetailActivity through the
 * adapter's context.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.content.Intent;
import android.view.View;

import com.brivolio.android.dota2vad.model.ChatMessage;

/**
 * Opens the full image screen for the message's answer image, passing its URL as "imgurl".
 */
class ChatImageClickListener implements View.OnClickListener {
    final ChatAdapter adapter;
    private final ChatMessage message;

    ChatImageClickListener(ChatAdapter adapter, ChatMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(adapter.context, ImageDetailActivity.class);
        // The URL is read when the click happens, so it reflects the message's current answer
        // image.
        i.putExtra("imgurl", message.getAnswerImg());
        adapter.context.startActivity(i);
    }
}
