/*
 * Closes the comment panel when the input loses focus, hiding the keyboard and restoring the list
 * that commentTabShown picks, while leaving the typed text in place.
 */
package com.brivolio.android.dota2vad;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class PlayLiveCommentFocusListener implements View.OnFocusChangeListener {
    final PlayLiveActivity activity;

    PlayLiveCommentFocusListener(PlayLiveActivity playLiveActivity) {
        this.activity = playLiveActivity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Only losing focus closes the panel; gaining focus does nothing here. The restore step
        // matches PlayLiveCommentCancelListener and depends on commentTabShown.
        if (!hasFocus) {
            ((InputMethodManager) this.activity.getSystemService("input_method")).hideSoftInputFromWindow(this.activity.commentInput.getWindowToken(), 0);
            // The keyboard is hidden first using the input's window token, then the panel goes and
            // a list takes its place.
            this.activity.findViewById(R.id.play_pl_lay).setVisibility(View.GONE);
            if (this.activity.commentTabShown) {
                this.activity.commentPanelList.setVisibility(View.VISIBLE);
            } else {
                this.activity.liveListView.setVisibility(View.VISIBLE);
            }
        }
    }
}
