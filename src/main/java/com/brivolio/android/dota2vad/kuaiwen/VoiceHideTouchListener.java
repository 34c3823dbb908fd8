/*
 * Hides the ll_voice panel and the soft keyboard on any touch of the attached view. It returns
 * false so the touch is not consumed and still reaches the view's normal handling.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.brivolio.android.dota2vad.R;

/**
 * OnTouchListener that hides the voice panel and the soft keyboard.
 */
class VoiceHideTouchListener implements View.OnTouchListener {
    final ExpertChatActivity activity;
    VoiceHideTouchListener(ExpertChatActivity activity) { this.activity = activity; }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.findViewById(R.id.ll_voice).setVisibility(View.GONE);
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.messageInput.getWindowToken(), 0);
        return false;
    }
}
