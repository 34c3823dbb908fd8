/*
 * Clickable text span that starts HallActivity from the adapter's context when tapped, and draws
 * its text in the link color resource without an underline. ChatAdapter places it over part of the
 * questions header.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.brivolio.android.dota2vad.R;

class HallLinkSpan extends ClickableSpan {
    final ChatAdapter adapter;

    HallLinkSpan(ChatAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, HallActivity.class);
        adapter.context.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(adapter.context.getResources().getColor(R.color.link));
        ds.setUnderlineText(false);
    }
}
