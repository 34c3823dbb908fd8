/*
 * Delayed step of OrientationToggleListener that restores orientation driven by the sensor, so the
 * orientation a toggle forces can later change again by rotating the device.
 */
package com.brivolio.android.dota2vad;

import android.content.pm.ActivityInfo;

class SensorOrientationRunnable implements Runnable {
final OrientationToggleListener toggle;
  
    SensorOrientationRunnable(OrientationToggleListener orientationtogglelistener) {
    	toggle = orientationtogglelistener;
    }

    public void run() {
        toggle.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }
}
