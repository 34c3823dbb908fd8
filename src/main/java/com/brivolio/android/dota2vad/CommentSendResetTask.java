package com.brivolio.android.dota2vad;

/**
 * Clears the comment send lock once the delay posted by WebLiveCommentEditorListener ends.
 */
class CommentSendResetTask implements Runnable {

	final WebLiveCommentEditorListener owner;
	
	CommentSendResetTask(WebLiveCommentEditorListener owner) {
		this.owner = owner;
	}

	public void run() {
		owner.activity.commentSending = false;
	}
	
}
