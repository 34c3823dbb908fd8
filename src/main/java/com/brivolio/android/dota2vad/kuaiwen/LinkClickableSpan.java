/*
 * Clickable text span that ChatAdapter puts over each link name in an answer row; a tap starts
 * WebLinkActivity from the adapter's context.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.brivolio.android.dota2vad.R;
import com.brivolio.android.dota2vad.model.Link;

class LinkClickableSpan extends ClickableSpan {
    final ChatAdapter adapter;
    private final Link link;

    LinkClickableSpan(ChatAdapter adapter, Link link) {
        this.adapter = adapter;
        this.link = link;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, WebLinkActivity.class);
        // The link's URL travels to the activity as the "url" string extra.
        intent.putExtra("url", link.getUrl());
        adapter.context.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Link color with no underline, the same styling as the hall span.
        ds.setColor(adapter.context.getResources().getColor(R.color.link));
        ds.setUnderlineText(false);
    }
}
