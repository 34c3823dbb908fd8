/*
 * Flips the screen orientation based on the current display size. A display narrower than it is
 * tall requests landscape; anything else, including a square display, requests portrait. 500 ms
 * later SensorOrientationRunnable returns control to the sensor.
 */
package com.brivolio.android.dota2vad;

import android.content.pm.ActivityInfo;
import android.util.DisplayMetrics;
import android.view.View;

class OrientationToggleListener implements View.OnClickListener {
    final PlayActivity activity;
    
    OrientationToggleListener(PlayActivity playactivity) {
        activity = playactivity;
    }

    public void onClick(View view) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // Example: 1080x1920 requests landscape, while 1920x1080 requests portrait.
        if (displaymetrics.widthPixels < displaymetrics.heightPixels)
        {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            
        }
        else
        {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
      
        // hand orientation back to the sensor shortly after forcing it
        activity.uiHandler.postDelayed(new SensorOrientationRunnable(this), 500L);       
        
    }
}
