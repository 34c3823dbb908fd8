package com.brivolio.android.dota2vad;

import android.content.res.Configuration;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener {
    final PlayLiveActivity activity;

    PlayerGestureListener(PlayLiveActivity playLiveActivity) {
        this.activity = playLiveActivity;
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        // Returning true from onDown is required for GestureDetector to report later scroll and
        // fling events. A new touch drops the reset still pending from the last lift, so it cannot
        // move the starting points in the middle of this swipe.
        this.activity.handler.removeCallbacks(this.activity.resetGestureTask);
        return true;
    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        // A fling ends the adjustment: both saved levels are set to -1 and the overlay is hidden.
        this.activity.savedVolume = -1;
        this.activity.savedBrightness = -1.0f;
        this.activity.volumeBrightnessOverlay.setVisibility(View.GONE);
        try {
            // Removing first keeps only one resetGestureTask pending, which runs 500 ms after the
            // latest fling.
            this.activity.handler.removeCallbacks(this.activity.resetGestureTask);
        } catch (Exception e) {
        }
        this.activity.handler.postDelayed(this.activity.resetGestureTask, 500);
        return super.onFling(motionEvent, motionEvent2, f, f2);
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        // Swipes adjust levels only in landscape.
        if (this.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            return false;
        }
        float x = motionEvent2.getX();
        float y = motionEvent2.getY();
        float x2 = motionEvent.getX();
        float y2 = motionEvent.getY();
        int width = this.activity.getWindowManager().getDefaultDisplay().getWidth();
        int height = this.activity.getWindowManager().getDefaultDisplay().getHeight();
        // left half of the screen adjusts volume, right half brightness
        if (((float) (width / 2)) > x && ((float) (width / 2)) > x2) {
            // Both points must lie in the same half, so a drag that crosses the middle changes
            // nothing. The value is the upward share of screen height: dragging 270 px up on a
            // 1080 px display passes 0.25.
            this.activity.adjustVolume((y2 - y) / ((float) height));
        } else if (((float) (width / 2)) < x && ((float) (width / 2)) < x2) {
            this.activity.adjustBrightness((y2 - y) / ((float) height));
        }
        return super.onScroll(motionEvent, motionEvent2, f, f2);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        // Taps toggle the controls, hidden while controlsHidden is set; when shown, they
        // hide again after 4 seconds through hideOverlayTask.
        if (this.activity.controlsHidden) {
            this.activity.controlsHidden = false;
            this.activity.showCommentButton.setVisibility(View.VISIBLE);
            this.activity.funcLayout.setVisibility(View.VISIBLE);
            this.activity.handler.removeCallbacks(this.activity.hideOverlayTask);
            this.activity.handler.postDelayed(this.activity.hideOverlayTask, 4000);
        } else {
            this.activity.controlsHidden = true;
            this.activity.showCommentButton.setVisibility(View.GONE);
            this.activity.funcLayout.setVisibility(View.GONE);
        }
        return super.onSingleTapConfirmed(motionEvent);
    }
}
