package com.brivolio.android.dota2vad;

class OverlayHider implements Runnable {
    final PlayLiveActivity activity;

    OverlayHider(PlayLiveActivity playLiveActivity) {
        this.activity = playLiveActivity;
    }

    @Override
    public void run() {
        // Hides the volume and brightness overlay; 8 is View.GONE.
        this.activity.volumeBrightnessOverlay.setVisibility(8);
    }
}
