/*
 * Default touch handler on the video. During a video ad any touch opens the ad link. On any tab
 * other than 0 it hides the panel and shows the controls; otherwise it defers to gestureDetector
 * and returns its result.
 */
package com.brivolio.android.dota2vad;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class PlayerTouchListener implements View.OnTouchListener {
final PlayActivity activity;
    
    PlayerTouchListener(PlayActivity playactivity) {
        activity = playactivity;
    }

    public boolean onTouch(View view, MotionEvent motionevent) {
        boolean flag;
        flag = false;
        // The ad check comes first, so a touch during an ad never reaches the panel or gesture
        // handling.
        if (activity.adIsVideo){
        	Log.e("advideo" , "touch");
        	activity.openAdLink();
        }else if (activity.currentTab != 0) {
            activity. hidePanel();
            activity. mediaController.show();
        } else {
            flag = activity.gestureDetector.onTouchEvent(motionevent);
        }
        return flag;
    }
}
