package com.brivolio.android.dota2vad;

class ResetOrientationRunnable implements Runnable {
	final OrientationToggleListener2 listener;

	ResetOrientationRunnable(OrientationToggleListener2 l) {
		this.listener = l;
	}

	@Override
	public void run() {
		// 4 is SCREEN_ORIENTATION_SENSOR, so the device can rotate freely again.
		this.listener.activity
				.setRequestedOrientation(4);
	}
}
