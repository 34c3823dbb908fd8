/*
 * A Runnable so that it can be posted to the UI thread, where the Toast is shown; it holds nothing
 * but the activity.
 */
package com.brivolio.android.dota2vad;

import android.widget.Toast;

/**
 * Posted by NewsDetailActivity.postComment when the comment was not taken.
 */
class CommentPostFailToast implements Runnable {
	final NewsDetailActivity activity;

	CommentPostFailToast(NewsDetailActivity newsDetailActivity) {
		activity = newsDetailActivity;
	}

	public void run() {
		Toast.makeText(activity, "连接超时请重试", Toast.LENGTH_LONG).show();
	}
}
