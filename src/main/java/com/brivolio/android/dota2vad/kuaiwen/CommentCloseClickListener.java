/*
 * Click handler that closes the comment screen by calling finish on the ChatCommentActivity passed
 * in.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.view.View;

class CommentCloseClickListener implements View.OnClickListener {
    final ChatCommentActivity activity;

    CommentCloseClickListener(ChatCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();

    }
}
