/*
 * Click handler that closes the chat screen by calling finish on the ChatActivity it was built
 * with.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.view.View;

class ChatCloseClickListener implements View.OnClickListener {
    final ChatActivity activity;

    ChatCloseClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
