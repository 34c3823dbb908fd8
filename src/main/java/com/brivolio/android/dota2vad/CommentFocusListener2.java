package com.brivolio.android.dota2vad;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class CommentFocusListener2 implements View.OnFocusChangeListener {
    final PlayLiveActivity activity;

    CommentFocusListener2(PlayLiveActivity playLiveActivity) {
        this.activity = playLiveActivity;
    }

    @Override
    public void onFocusChange(View view, boolean z) {
        // Only losing focus closes the panel; gaining focus does nothing here. The restore step
        // matches CommentCancelListener2 and depends on commentTabShown.
        if (!z) {
            ((InputMethodManager) this.activity.getSystemService("input_method")).hideSoftInputFromWindow(this.activity.commentInput.getWindowToken(), 0);
            this.activity.findViewById(R.id.play_pl_lay).setVisibility(8);
            if (this.activity.commentTabShown) {
                this.activity.commentPanelList.setVisibility(0);
            } else {
                this.activity.liveListView.setVisibility(0);
            }
        }
    }
}
