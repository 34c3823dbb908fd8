/*
 * Applies comment-posting results to NewsDetailActivity on the handler's thread. Message 1, sent
 * after a successful post, shows a toast, clears the input and puts the button back to count mode.
 * Messages 2 and 3 disable and re-enable the button for CommentSubmitListener.
 */
package com.brivolio.android.dota2vad;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class NewsDetailHandler extends Handler {
	final NewsDetailActivity activity;

	NewsDetailHandler(NewsDetailActivity newsDetailActivity) {
		activity = newsDetailActivity;
	}

	public void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			Toast.makeText(activity, "发表成功", Toast.LENGTH_SHORT).show();
			activity.commentInput.setText("");
			activity.commentButton.setText((new StringBuilder()
					.append(activity.getIntent()
							.getStringExtra("comment_count")).append("评论"))
					.toString());
			activity.commentPending = false;
			break;
		case 2:
			activity.commentButton.setClickable(false);
			break;

		case 3:
			activity.commentButton.setClickable(true);
			break;
		}
	}
}
