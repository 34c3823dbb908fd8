/*
 * Runs where the handler runs, after the fetch thread has finished, and sends message 1 only after
 * the append, so a redraw on that message already counts the new rows.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import java.util.List;

/** Adds a loaded page of comments on the main thread, then tells the screen (message 1). */
class CommentPageTask implements Runnable {
	final ChatCommentActivity activity;
	private final List rows;

	CommentPageTask(ChatCommentActivity activity, List rows) {
		this.activity = activity;
		this.rows = rows;
	}

	@Override
	public void run() {
		activity.comments.addAll(rows);
		activity.handler.sendEmptyMessage(1);
	}
}
