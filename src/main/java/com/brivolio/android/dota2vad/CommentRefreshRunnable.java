package com.brivolio.android.dota2vad;

class CommentRefreshRunnable implements Runnable {
final CommentLoader2 loader;
    
    CommentRefreshRunnable(CommentLoader2 commentloader) {
        loader = commentloader;
    }

    public void run() {
        loader.activity.updateComments();
    }
}
