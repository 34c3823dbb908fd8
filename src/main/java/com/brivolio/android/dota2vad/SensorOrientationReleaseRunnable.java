package com.brivolio.android.dota2vad;

class SensorOrientationReleaseRunnable implements Runnable {
final FullscreenExitListener owner;
  
    SensorOrientationReleaseRunnable(FullscreenExitListener fullscreenexitlistener) {
    	owner = fullscreenexitlistener;
    }

    public void run() {
        owner.activity.setRequestedOrientation(4);
    }
}
