/*
 * Reloads the current video: it stops a player that isn't idle, drops any pending load message 0
 * and queues a fresh one, so repeated clicks leave one load queued.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.util.Log;
import android.view.View;

class PreButtonClickListener implements View.OnClickListener {

	final VideoViewPlayingActivity videoActivity;

	PreButtonClickListener(VideoViewPlayingActivity videoPlayActivity) {
		this.videoActivity = videoPlayActivity;
	}

	@Override
	public void onClick(View v) {
		Log.v("VideoViewPlayingActivity", "pre btn clicked");
		if (this.videoActivity.playerState != PlayerState.PLAYER_IDLE) {
			this.videoActivity.videoView.stopPlayback();
		}
		if (this.videoActivity.eventHandler.hasMessages(0)) {
			this.videoActivity.eventHandler.removeMessages(0);
		}
		this.videoActivity.eventHandler.sendEmptyMessage(0);
	}
}
