/*
 * After a comment is posted, clears the input box, shows the loading view and reloads from page 1,
 * which replaces the list already shown.
 */
package com.brivolio.android.dota2vad;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class CommentPostSuccessTask implements Runnable {

	final WebLiveCommentPostTask owner;
	
	CommentPostSuccessTask(WebLiveCommentPostTask owner) {
		this.owner = owner;
	}

	public void run() {
		Toast.makeText(owner.activity, "发表成功", Toast.LENGTH_LONG).show();
		((EditText) owner.activity.findViewById(R.id.send_comment)).setText("");
		owner.activity.page = 1;
		owner.activity.findViewById(R.id.loading).setVisibility(View.VISIBLE);
		owner.activity.loadComments();
	}
	
}
