package com.brivolio.android.dota2vad;

class SensorOrientationRunnable implements Runnable {
final OrientationToggleListener toggle;
  
    SensorOrientationRunnable(OrientationToggleListener orientationtogglelistener) {
    	toggle = orientationtogglelistener;
    }

    public void run() {
        toggle.activity.setRequestedOrientation(4);
    }
}
