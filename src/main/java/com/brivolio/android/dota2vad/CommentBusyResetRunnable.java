/*
 * Clears the isbusy flag in the private "setting" preferences, which CommentSubmitListener checks
 * before it lets a new comment be posted.
 */
package com.brivolio.android.dota2vad;

import android.content.Context;

class CommentBusyResetRunnable implements Runnable {
	final NewsDetailActivity activity;

	CommentBusyResetRunnable(NewsDetailActivity newsDetailActivity) {
		activity = newsDetailActivity;
	}

	public void run() {
		activity.getSharedPreferences("setting", Context.MODE_PRIVATE).edit()
				.putBoolean("isbusy", false).commit();
	}
}
