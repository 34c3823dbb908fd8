/*
 * When the message box loses focus, hides the soft keyboard and the ll_voice panel. On any focus
 * change, gaining or losing, it jumps the message list to its end.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.brivolio.android.dota2vad.R;

/**
 * OnFocusChangeListener implementation of the message input box.
 */
class InputFocusChangeListener implements View.OnFocusChangeListener {
    final ExpertChatActivity activity;
    InputFocusChangeListener(ExpertChatActivity activity) { this.activity = activity; }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // The token is taken from messageInput, the view whose keyboard is dismissed, and flag
            // 0 adds no hide conditions.
            imm.hideSoftInputFromWindow(activity.messageInput.getWindowToken(), 0);
            activity.findViewById(R.id.ll_voice).setVisibility(View.GONE);
        }

        // Scroll the list to the last message.
        activity.messageList.setSelection(activity.chatItems.size());
    }
}
