/*
 * Sends the typed comment, then closes the comment input panel. It clears the text, hides the
 * keyboard, hides play_pl_lay and brings back whichever list belongs to the current tab.
 */
package com.brivolio.android.dota2vad;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

class PlayLiveSendCommentClickListener implements View.OnClickListener {
    final PlayLiveActivity activity;

    PlayLiveSendCommentClickListener(PlayLiveActivity playLiveActivity) {
        this.activity = playLiveActivity;
    }

    @Override
    public void onClick(View view) {
        String obj = this.activity.commentInput.getText().toString();
        // Empty input only shows a toast; the panel still closes below.
        if (obj == null || "".equals(obj)) {
            Toast.makeText(this.activity, "评论内容不能为空", Toast.LENGTH_SHORT).show();
        } else {
            this.activity.postComment(obj);
        }
        // The text was already read into obj, so clearing the input here does not change what is
        // posted.
        this.activity.commentInput.setText("");
        ((InputMethodManager) this.activity.getSystemService("input_method")).hideSoftInputFromWindow(this.activity.commentInput.getWindowToken(), 0);
        // Hiding play_pl_lay closes the input panel; the keyboard was dismissed just above, using
        // the input field's window token.
        this.activity.findViewById(R.id.play_pl_lay).setVisibility(View.GONE);
        // commentTabShown is set only by the two tab listeners, so the list restored here is the
        // one belonging to the current tab.
        if (this.activity.commentTabShown) {
            this.activity.commentPanelList.setVisibility(View.VISIBLE);
        } else {
            this.activity.liveListView.setVisibility(View.VISIBLE);
        }
    }
}
