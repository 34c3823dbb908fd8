/*
 * Tells the user, with a long toast, that posting a comment timed out.
 */
package com.brivolio.android.dota2vad;

import android.widget.Toast;

class CommentPostTimeoutTask implements Runnable {

	final WebLiveCommentPostTask owner;
	
	CommentPostTimeoutTask(WebLiveCommentPostTask owner) {
		this.owner = owner;
	}

	public void run() {
		Toast.makeText(owner.activity, "连接超时请重试", Toast.LENGTH_LONG).show();
	}

}
