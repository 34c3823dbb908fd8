/*
 * Click handler for the player's next button; it only writes a verbose log line and leaves
 * playback unchanged.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.util.Log;
import android.view.View;

class NextButtonClickListener implements View.OnClickListener {

	final VideoViewPlayingActivity videoActivity;

	NextButtonClickListener(VideoViewPlayingActivity videoPlayActivity) {
		this.videoActivity = videoPlayActivity;
	}

	@Override
	public void onClick(View v) {
		Log.v("VideoViewPlayingActivity", "next btn clicked");
	}
}
