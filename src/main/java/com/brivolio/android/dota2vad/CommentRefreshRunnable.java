/*
 * Runnable that asks the loader's activity to refresh its comments, so the refresh can be run
 * later by anything that accepts a Runnable.
 */
package com.brivolio.android.dota2vad;

class CommentRefreshRunnable implements Runnable {
final PlayCommentLoader loader;
    
    CommentRefreshRunnable(PlayCommentLoader commentloader) {
        loader = commentloader;
    }

    public void run() {
        loader.activity.updateComments();
    }
}
