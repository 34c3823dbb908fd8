/*
 * Touch handler installed when leaving the fullscreen lock, using the same branches as
 * PlayerTouchListener. During a video ad a touch opens the ad link. On any tab other than 0 it
 * closes the panel and shows the controls; otherwise the gesture detector decides.
 */
package com.brivolio.android.dota2vad;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class FullscreenTouchListener implements View.OnTouchListener {
final FullscreenExitListener owner;
    
    FullscreenTouchListener(FullscreenExitListener fullscreenexitlistener) {
        owner = fullscreenexitlistener;
    }

    public boolean onTouch(View view, MotionEvent motionevent) {
        boolean flag;
        flag = false;
        if (owner.activity.adIsVideo){
        	Log.e("advideo" , "touch");
        	owner.activity.openAdLink();
        }else if (owner.activity.currentTab != 0) {
            owner.activity.hidePanel();
            owner.activity.mediaController.show();
        } else {
            flag = owner.activity.gestureDetector.onTouchEvent(motionevent);
        }
        return flag;
    }
}
