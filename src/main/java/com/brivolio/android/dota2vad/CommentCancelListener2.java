package com.brivolio.android.dota2vad;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class CommentCancelListener2 implements View.OnClickListener {
    final PlayLiveActivity activity;

    CommentCancelListener2(PlayLiveActivity playLiveActivity) {
        this.activity = playLiveActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.commentInput.setText("");
        ((InputMethodManager) this.activity.getSystemService("input_method")).hideSoftInputFromWindow(this.activity.commentInput.getWindowToken(), 0);
        this.activity.findViewById(R.id.play_pl_lay).setVisibility(8);
        if (this.activity.commentTabShown) {
            this.activity.commentPanelList.setVisibility(0);
        } else {
            this.activity.liveListView.setVisibility(0);
        }
    }
}
