/*
 * Hides the video activity's play_center_lay view when run; the view change needs it to run on the
 * UI thread.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.view.View;

import com.brivolio.android.dota2vad.R;

class HideCenterLayRunnable implements Runnable
{
	final VideoViewPlayingActivity videoActivity;
	HideCenterLayRunnable(VideoViewPlayingActivity activity)
	{
		this.videoActivity = activity;
	}

	public void run()
	{
		videoActivity.findViewById(R.id.play_center_lay).setVisibility(View.GONE);
	}
}
