/*
 * Steps playback forward from the current position; VideoView.seekTo takes milliseconds, so each
 * click moves 30 ms ahead.
 */
package com.brivolio.android.dota2vad;

import android.view.View;

class SeekForwardClickListener implements View.OnClickListener {
    final PlayActivity activity;
    
    SeekForwardClickListener(PlayActivity playactivity) {
        activity = playactivity;
    }

    public void onClick(View view) {
    	activity.videoView.seekTo(activity.videoView.getCurrentPosition() + 30);
    }
}
