/*
 * Touch listener that never consumes an event: returning false lets the touched view's normal
 * touch handling run.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that does not consume any event.
 */
class NoOpTouchListener implements View.OnTouchListener {
    final ExpertChatActivity activity;
    NoOpTouchListener(ExpertChatActivity activity) { this.activity = activity; }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
