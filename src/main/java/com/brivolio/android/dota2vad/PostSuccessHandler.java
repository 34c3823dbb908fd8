/*
 * Runs on the activity handler after CommentPoster's POST succeeds. It shows a toast, starts a
 * thread fetching page 1 for CommentParseHandler, then clears the input box and shows the
 * comments.
 */
package com.brivolio.android.dota2vad;

import android.widget.EditText;
import android.widget.Toast;

import com.brivolio.android.dota2vad.hero.HttpResponseTask;

class PostSuccessHandler implements Runnable {
    final CommentPoster poster;

    PostSuccessHandler(CommentPoster commentPoster) {
        this.poster = commentPoster;
    }

    @Override
    public void run() {
        Toast.makeText(this.poster.activity, "发表成功", Toast.LENGTH_LONG).show();
        // Reset before the URL is built, so the reload asks for page 1 and the floors count down
        // from the total.
        this.poster.activity.commentPage = 1;
        new Thread(new HttpResponseTask(new StringBuilder(String.valueOf(this.poster.activity.getString(R.string.get_comment_url))).append("?page=").append(this.poster.activity.commentPage).append("&num=20&vid=").append(this.poster.activity.videoId).append("&pub_id=42").toString(), new CommentParseHandler(this))).start();
        ((EditText) this.poster.activity.findViewById(R.id.send_comment)).setText("");
        this.poster.activity.showComments();
    }
}
