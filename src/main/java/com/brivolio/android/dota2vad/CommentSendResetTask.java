package com.brivolio.android.dota2vad;

/**
 * Clears the comment send lock once the delay posted by CommentEditorActionListener2 ends.
 */
class CommentSendResetTask implements Runnable {

	final CommentEditorActionListener2 owner;
	
	CommentSendResetTask(CommentEditorActionListener2 owner) {
		this.owner = owner;
	}

	public void run() {
		owner.activity.commentSending = false;
	}
	
}
