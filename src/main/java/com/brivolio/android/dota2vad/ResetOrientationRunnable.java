package com.brivolio.android.dota2vad;

class ResetOrientationRunnable implements Runnable {
	final LiveOrientationToggleListener listener;

	ResetOrientationRunnable(LiveOrientationToggleListener l) {
		this.listener = l;
	}

	@Override
	public void run() {
		// 4 is SCREEN_ORIENTATION_SENSOR, so the device can rotate freely again.
		this.listener.activity
				.setRequestedOrientation(4);
	}
}
