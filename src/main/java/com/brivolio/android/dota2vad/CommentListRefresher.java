/*
 * Runnable that reaches the activity through the loader it holds and calls updateCommentList when
 * run.
 */
package com.brivolio.android.dota2vad;

class CommentListRefresher implements Runnable {
    final PlayLiveCommentLoader loader;

    CommentListRefresher(PlayLiveCommentLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        this.loader.activity.updateCommentList();
    }
}
