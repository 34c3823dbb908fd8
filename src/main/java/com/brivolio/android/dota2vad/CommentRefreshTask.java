/*
 * Lets CommentLoadTask, through activity.handler, ask the activity to show the loaded comments.
 */
package com.brivolio.android.dota2vad;

class CommentRefreshTask implements Runnable {

	final CommentLoadTask owner;
	
	CommentRefreshTask(CommentLoadTask owner) {
		this.owner = owner;
	}

	public void run() {
		owner.activity.showComments();
	}
	
}
