/*
 * Long-press handler for every right-hand chat row. It opens an ActionDialog in "copy" mode for
 * the captured message, with no video.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.view.View;

import com.brivolio.android.dota2vad.R;
import com.brivolio.android.dota2vad.model.ChatMessage;
import com.brivolio.android.dota2vad.utils.ActionDialog;

class SelfMessageLongClickListener implements View.OnLongClickListener {
    final ChatAdapter adapter;
    private final ChatMessage message;

    SelfMessageLongClickListener(ChatAdapter adapter, ChatMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public boolean onLongClick(View v) {
        ActionDialog dialog = new ActionDialog(adapter.context, R.style.dialog, "copy", message, null);
        dialog.show();
        // Returning false tells the view system the long press was not consumed.
        return false;
    }
}
