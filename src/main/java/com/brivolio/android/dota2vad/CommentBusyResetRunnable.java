package com.brivolio.android.dota2vad;

class CommentBusyResetRunnable implements Runnable {
	final NewsDetailActivity activity;

	CommentBusyResetRunnable(NewsDetailActivity newsDetailActivity) {
		activity = newsDetailActivity;
	}

	/**
	 * Clears the isbusy flag that CommentSubmitListener checks before posting.
	 */
	public void run() {
		activity.getSharedPreferences("setting", 0).edit()
				.putBoolean("isbusy", false).commit();
	}
}
