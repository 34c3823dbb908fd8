/*
 * Long-press handler for left-hand chat rows from position 1 onward. It opens an ActionDialog in
 * "copy" mode for the captured message, with no video.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.view.View;

import com.brivolio.android.dota2vad.R;
import com.brivolio.android.dota2vad.model.ChatMessage;
import com.brivolio.android.dota2vad.utils.ActionDialog;

class OtherMessageLongClickListener implements View.OnLongClickListener {
    final ChatAdapter adapter;
    private final ChatMessage message;

    OtherMessageLongClickListener(ChatAdapter adapter, ChatMessage message) {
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
