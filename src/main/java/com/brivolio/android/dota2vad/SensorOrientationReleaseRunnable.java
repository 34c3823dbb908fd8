/*
 * Delayed step of FullscreenExitListener that gives orientation back to sensor control after
 * landscape was forced on entering fullscreen.
 */
package com.brivolio.android.dota2vad;

import android.content.pm.ActivityInfo;

class SensorOrientationReleaseRunnable implements Runnable {
final FullscreenExitListener owner;
  
    SensorOrientationReleaseRunnable(FullscreenExitListener fullscreenexitlistener) {
    	owner = fullscreenexitlistener;
    }

    public void run() {
        owner.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }
}
