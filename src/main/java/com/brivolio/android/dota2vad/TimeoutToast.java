/*
 * Posted by CommentPoster when any exception ends a post; it shows a long toast on the handler's
 * thread.
 */
package com.brivolio.android.dota2vad;

import android.widget.Toast;

class TimeoutToast implements Runnable {
    final CommentPoster poster;

    TimeoutToast(CommentPoster commentPoster) {
        this.poster = commentPoster;
    }

    @Override
    public void run() {
        Toast.makeText(this.poster.activity, "连接超时请重试", Toast.LENGTH_LONG).show();
    }
}
