/*
 * Focus handler for the chat input. When focus leaves the input, it hides the soft keyboard and
 * the rl_chat_v panel. On every focus change it scrolls the message list to its end.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.brivolio.android.dota2vad.R;

class ChatInputFocusListener implements View.OnFocusChangeListener {
    final ChatActivity activity;

    ChatInputFocusListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus == false) {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.inputEdit.getWindowToken(), 0);
            activity.findViewById(R.id.rl_chat_v).setVisibility(View.GONE);
        }
        // Runs on focus gain and on focus loss; messages.size() is one past the last message
        // index.
        activity.listView.setSelection(activity.messages.size());
    }
}
