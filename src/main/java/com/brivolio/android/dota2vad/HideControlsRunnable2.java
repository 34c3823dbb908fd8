package com.brivolio.android.dota2vad;

/**
 * @Description: 隐藏控制
 */
class HideControlsRunnable2 implements Runnable {
	final PlayLiveActivity activity;

	HideControlsRunnable2(PlayLiveActivity act) {
		this.activity = act;
	}

	@Override
	public void run() {
		// Gestures are enabled again, and the comment button and function bar are hidden.
		activity.controlsHidden = true;
		activity.showCommentButton.setVisibility(8);
		activity.funcLayout.setVisibility(8);
	}
}
