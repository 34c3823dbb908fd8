package com.brivolio.android.dota2vad;

import android.util.DisplayMetrics;
import android.view.View;

/**
 * @Description: 方向转向监听
 */
class LiveOrientationToggleListener implements View.OnClickListener {
	final PlayLiveActivity activity;

	LiveOrientationToggleListener(PlayLiveActivity act) {
		this.activity = act;
	}

	@Override
	public void onClick(View v) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		// Portrait pixels request sensor landscape (6), and anything else requests sensor portrait
		// (7).
		if (dm.widthPixels < dm.heightPixels)
			activity.setRequestedOrientation(6);
		else
			activity.setRequestedOrientation(7);
		Runnable runnable = new ResetOrientationRunnable(this);
		// After 3 seconds the orientation is handed back to the sensor.
		activity.handler.postDelayed(runnable, 3000L);
	}
}
