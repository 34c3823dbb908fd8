/*
 * Clears sendLocked; SendCommentListener posts it 3000 ms after a send.
 */
package com.brivolio.android.dota2vad;

class ResetCommentFlagRunnable implements Runnable {
	final SendCommentListener listener;

	ResetCommentFlagRunnable(SendCommentListener l) {
		this.listener = l;
	}

	@Override
	public void run() {
		this.listener.activity.sendLocked = false;
	}
}
