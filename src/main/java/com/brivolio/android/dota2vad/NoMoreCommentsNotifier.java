/*
 * On page 1 it hides the loading view and shows the comment list; on a later page it sets the
 * footer text and shows a short toast.
 */
package com.brivolio.android.dota2vad;

import android.view.View;
import android.widget.Toast;

class NoMoreCommentsNotifier implements Runnable {
    final PlayLiveCommentLoader loader;

    NoMoreCommentsNotifier(PlayLiveCommentLoader commentLoader3) {
        this.loader = commentLoader3;
    }

    @Override
    public void run() {
        // Page 1 returns early, so the first load never shows the toast.
        if (this.loader.activity.commentPage == 1) {
            this.loader.activity.findViewById(R.id.loading).setVisibility(View.GONE);
            this.loader.activity.commentListView.setVisibility(View.VISIBLE);
            return;
        }
        this.loader.activity.commentFooter.setText("没有了");
        Toast.makeText(this.loader.activity.getApplicationContext(), "没有啦", Toast.LENGTH_SHORT).show();
    }
}
