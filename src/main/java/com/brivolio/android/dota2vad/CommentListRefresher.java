package com.brivolio.android.dota2vad;

/**
 * Posted to the activity's handler so that updateCommentList runs on that handler's thread.
 */
class CommentListRefresher implements Runnable {
    final CommentLoader3 loader;

    CommentListRefresher(CommentLoader3 commentLoader3) {
        this.loader = commentLoader3;
    }

    @Override
    public void run() {
        this.loader.activity.updateCommentList();
    }
}
