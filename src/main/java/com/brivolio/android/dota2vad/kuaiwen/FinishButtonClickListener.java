/*
 * Closes the video activity when its finish button is clicked, by calling finish() on the activity
 * passed in.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.view.View;

class FinishButtonClickListener implements View.OnClickListener {
	final VideoViewPlayingActivity videoActivity;

	FinishButtonClickListener(VideoViewPlayingActivity activity) {
		this.videoActivity = activity;
	}

	@Override
	public void onClick(View v) {
		this.videoActivity.finish();
	}
}
