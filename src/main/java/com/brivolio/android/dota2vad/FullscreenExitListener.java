/*
 * Leaves the locked fullscreen state. It restores sensor following, unlocks the screen and swaps
 * the button images back. It reattaches the media controller and FullscreenTouchListener, shows
 * the controls and schedules their auto-hide. After 500 ms it returns orientation to the sensor.
 */
package com.brivolio.android.dota2vad;

import android.view.View;
import android.widget.ImageView;

class FullscreenExitListener implements View.OnClickListener {
final PlayActivity activity;
private final ImageView hiddenView;
private final ImageView shownView;
    FullscreenExitListener(PlayActivity playactivity, ImageView hiddenView, ImageView shownView) {
        activity = playactivity;
        this.hiddenView = hiddenView;
        this.shownView = shownView;
    }

    public void onClick(View view) {
    	activity.followSensor = true;
    	activity.screenLocked = false;
   	 
        hiddenView.setVisibility(View.GONE);
        shownView.setVisibility(View.VISIBLE);
        // The pending hide is removed so the freshly shown controls stay visible for the full
        // hideDelay.
        activity.uiHandler.removeCallbacks(activity.hideControlsTask);         
       	activity.videoView.setMediaController(activity.mediaController);
        activity.videoView.setOnTouchListener(new FullscreenTouchListener(this));
        activity.mediaController.show();
        activity.findViewById(R.id.play_func).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.show_list).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.play_lock).setVisibility(View.VISIBLE);
        activity.uiHandler.postDelayed(activity.hideControlsTask, activity.hideDelay);
            
        // The landscape orientation forced on entry holds for another 500 ms, then
        // SensorOrientationReleaseRunnable hands orientation back to the sensor.
        activity.uiHandler.postDelayed(new SensorOrientationReleaseRunnable(this), 500L);       
    }
}
