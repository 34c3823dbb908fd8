/*
 * Task posted after hideDelay that hides the list button, the lock button and the media
 * controller, and the function bar only in landscape. It then clears controlsShown so the next
 * touch shows the controls again.
 */
package com.brivolio.android.dota2vad;

import android.view.View;

class HideControlsRunnable implements Runnable {
    final PlayActivity activity;
    
    HideControlsRunnable(PlayActivity playactivity) {
        activity = playactivity;
    }

    public void run() {
        activity.findViewById(R.id.show_list).setVisibility(View.GONE);
        if(activity.landscape){
        	activity.findViewById(R.id.play_func).setVisibility(View.GONE);
        }
        activity.findViewById(R.id.play_lock).setVisibility(View.GONE);
        activity.mediaController.hide();
        activity.controlsShown = false;
    }
}
