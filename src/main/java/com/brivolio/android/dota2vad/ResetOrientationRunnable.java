/*
 * Sets the activity held by the given PlayLiveOrientationToggleListener back to
 * SCREEN_ORIENTATION_SENSOR when run.
 */
package com.brivolio.android.dota2vad;

import android.content.pm.ActivityInfo;

class ResetOrientationRunnable implements Runnable {
	final PlayLiveOrientationToggleListener listener;

	ResetOrientationRunnable(PlayLiveOrientationToggleListener l) {
		this.listener = l;
	}

	@Override
	public void run() {
		// The device can rotate freely again.
		this.listener.activity
				.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
	}
}
