/*
 * Hides the comment button and function bar and records this in controlsHidden; it changes views,
 * so it must run on the UI thread.
 */
package com.brivolio.android.dota2vad;

import android.view.View;

/**
 * @Description: 隐藏控制
 */
class PlayLiveHideControlsRunnable implements Runnable {
	final PlayLiveActivity activity;

	PlayLiveHideControlsRunnable(PlayLiveActivity act) {
		this.activity = act;
	}

	@Override
	public void run() {
		// Gestures are enabled again, and the comment button and function bar are hidden.
		activity.controlsHidden = true;
		activity.showCommentButton.setVisibility(View.GONE);
		activity.funcLayout.setVisibility(View.GONE);
	}
}
