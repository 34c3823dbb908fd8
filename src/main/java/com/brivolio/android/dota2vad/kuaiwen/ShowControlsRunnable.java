package com.brivolio.android.dota2vad.kuaiwen;

import android.view.View;

import com.brivolio.android.dota2vad.R;

/**
 * Despite the name, this hides the list and lock views, and play_func once started. It shows the
 * media controller and clears keepPlaying.
 */
class ShowControlsRunnable implements Runnable {
	final VideoViewPlayingActivity videoActivity;

	ShowControlsRunnable(VideoViewPlayingActivity activity) {
		this.videoActivity = activity;
	}

	@Override
	public void run() {
		videoActivity.findViewById(R.id.show_list).setVisibility(View.GONE);
		if(videoActivity.hasStarted) {
			videoActivity.findViewById(R.id.play_func).setVisibility(View.GONE);
		}
		videoActivity.findViewById(R.id.play_lock).setVisibility(View.GONE);
		videoActivity.mediaController.show();
		videoActivity.keepPlaying = false;
	}
}
