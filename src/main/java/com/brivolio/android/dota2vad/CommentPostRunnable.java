package com.brivolio.android.dota2vad;

class CommentPostRunnable implements Runnable {
	final CommentSubmitListener submitListener;
	private final String text;

	CommentPostRunnable(CommentSubmitListener commentSubmitListener,
			String s) {
		submitListener = commentSubmitListener;
		text = s;
	}

	/**
	 * Runs on a worker thread; message 1 is sent as soon as postComment returns success.
	 */
	public void run() {
		if (submitListener.activity.postComment(text))
			submitListener.activity.handler.sendEmptyMessage(1);
	}
}
