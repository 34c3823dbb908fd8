/*
 * Runnable that acts on PlayLiveActivity's overlay view; GONE also frees its layout space, and as
 * a view change it must run on the UI thread.
 */
package com.brivolio.android.dota2vad;

import android.view.View;

class OverlayHider implements Runnable {
    final PlayLiveActivity activity;

    OverlayHider(PlayLiveActivity playLiveActivity) {
        this.activity = playLiveActivity;
    }

    @Override
    public void run() {
        // Hides the volume and brightness overlay.
        this.activity.volumeBrightnessOverlay.setVisibility(View.GONE);
    }
}
