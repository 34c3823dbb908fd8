/*
 * Flips the screen between landscape and portrait on a click, judged from the current display
 * size, and schedules a ResetOrientationRunnable on the activity's handler three seconds later.
 */
package com.brivolio.android.dota2vad;

import android.content.pm.ActivityInfo;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * @Description: 方向转向监听
 */
class PlayLiveOrientationToggleListener implements View.OnClickListener {
	final PlayLiveActivity activity;

	PlayLiveOrientationToggleListener(PlayLiveActivity act) {
		this.activity = act;
	}

	@Override
	public void onClick(View v) {
		DisplayMetrics dm = new DisplayMetrics();
		// Example: a 720 by 1280 display has widthPixels 720 below heightPixels 1280, so landscape
		// is requested; equal sides request portrait.
		activity.getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		// Portrait pixels request sensor landscape, and anything else requests sensor portrait.
		if (dm.widthPixels < dm.heightPixels)
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		else
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		Runnable runnable = new ResetOrientationRunnable(this);
		// After 3 seconds the orientation is handed back to the sensor.
		activity.handler.postDelayed(runnable, 3000L);
	}
}
