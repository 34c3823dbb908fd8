/*
 * Touch listener for ChatActivity that reacts to nothing and consumes nothing. Attaching it leaves
 * a view's own touch handling unchanged.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.view.MotionEvent;
import android.view.View;

class ChatNoOpTouchListener implements View.OnTouchListener {
    final ChatActivity activity;

    ChatNoOpTouchListener(ChatActivity activity) {
        this.activity = activity;
    }

    /**
     * Returning false leaves the touch unconsumed, so the view still handles it.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
