/*
 * Locks the player into landscape fullscreen. It sets screenLocked, swaps the two button images
 * and replaces the video touch handler with ControlsTouchListener. It then hides the controls at
 * once and removes the media controller so it no longer appears on touch. FullscreenExitListener
 * reverses these steps.
 */
package com.brivolio.android.dota2vad;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.ImageView;

class FullscreenEnterListener implements View.OnClickListener {
    private final ImageView hiddenView;
    private final ImageView shownView;
    final PlayActivity activity;
    
    FullscreenEnterListener(PlayActivity playactivity, ImageView hiddenView, ImageView shownView) {
        activity = playactivity;
        this.hiddenView = hiddenView;
        this.shownView = shownView;
    }

    public void onClick(View view) {
    	 activity.screenLocked = true;
         hiddenView.setVisibility(View.GONE);
         shownView.setVisibility(View.VISIBLE);
         
         // Any pending hide is cancelled before the immediate one is posted, so the hide does not
         // run twice.
         activity.uiHandler.removeCallbacks(activity.hideControlsTask);         
         activity.videoView.setOnTouchListener(null);
         activity.videoView.setOnTouchListener(new ControlsTouchListener(this));
         activity.uiHandler.post(activity.hideControlsTask);
         activity.videoView.setMediaController(null);
         
         
         activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
         // followSensor stays false while the screen is locked; FullscreenExitListener sets it
         // back to true.
         activity.followSensor=false;
    }
}
