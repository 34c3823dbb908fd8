/*
 * On the cancel tap, clears the input, hides the keyboard and the play_pl_lay panel, then shows
 * the list chosen by commentTabShown: the comment panel when true, the live list otherwise.
 */
package com.brivolio.android.dota2vad;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class PlayLiveCommentCancelListener implements View.OnClickListener {
    final PlayLiveActivity activity;

    PlayLiveCommentCancelListener(PlayLiveActivity playLiveActivity) {
        this.activity = playLiveActivity;
    }

    @Override
    public void onClick(View view) {
        // Cleared first, so a cancelled draft is discarded, unlike a focus loss, which keeps the
        // text.
        this.activity.commentInput.setText("");
        ((InputMethodManager) this.activity.getSystemService("input_method")).hideSoftInputFromWindow(this.activity.commentInput.getWindowToken(), 0);
        this.activity.findViewById(R.id.play_pl_lay).setVisibility(View.GONE);
        if (this.activity.commentTabShown) {
            this.activity.commentPanelList.setVisibility(View.VISIBLE);
        } else {
            this.activity.liveListView.setVisibility(View.VISIBLE);
        }
    }
}
