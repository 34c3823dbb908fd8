/*
 * Restores the video screen's media controller and hides the overlays; it touches views, so it has
 * to run on the main thread.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.view.View;

import com.brivolio.android.dota2vad.R;

/**
 * Shows the media controller, and hides the list and lock views, and play_func once started. It
 * clears keepPlaying.
 */
class ShowControllerRunnable implements Runnable {
	final VideoViewPlayingActivity videoActivity;

	ShowControllerRunnable(VideoViewPlayingActivity activity) {
		this.videoActivity = activity;
	}

	@Override
	public void run() {
		videoActivity.findViewById(R.id.show_list).setVisibility(View.GONE);
		// Before playback has started, play_func keeps whatever visibility it had.
		if(videoActivity.hasStarted) {
			videoActivity.findViewById(R.id.play_func).setVisibility(View.GONE);
		}
		videoActivity.findViewById(R.id.play_lock).setVisibility(View.GONE);
		videoActivity.mediaController.show();
		videoActivity.keepPlaying = false;
	}
}
