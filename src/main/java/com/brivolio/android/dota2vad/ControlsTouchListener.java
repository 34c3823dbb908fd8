/*
 * Touch handler used while fullscreen is locked, where each touch flips controlsShown. If controls
 * are shown, it hides them with message 2. If not, it shows either only the lock button (message
 * 4, when locked) or the full controls (message 3), then restarts the auto-hide.
 */
package com.brivolio.android.dota2vad;

import android.view.MotionEvent;
import android.view.View;

class ControlsTouchListener implements View.OnTouchListener {
    final FullscreenEnterListener owner;
    
    ControlsTouchListener(FullscreenEnterListener fullscreenenterlistener) {
    	owner = fullscreenenterlistener;
    }

    public boolean onTouch(View view, MotionEvent motionevent) {
        if (owner.activity.controlsShown) {
        	owner.activity.uiHandler.sendEmptyMessage(2);
        } else {
        	if(owner.activity.screenLocked){
        		owner.activity.uiHandler.sendEmptyMessage(4);
        	}else{
        		owner.activity.uiHandler.sendEmptyMessage(3);
        	}
    		
        	// Removing the pending task first keeps only one hide queued, so the hideDelay
        	// countdown restarts from this touch.
        	owner.activity.uiHandler.removeCallbacks(owner.activity.hideControlsTask);          	
        	owner.activity.uiHandler.postDelayed(owner.activity.hideControlsTask, owner.activity.hideDelay);
        	
        }
        owner.activity.controlsShown = !owner.activity.controlsShown;
        // Returning false leaves the event free for other handling.
        return false;
    }
}
