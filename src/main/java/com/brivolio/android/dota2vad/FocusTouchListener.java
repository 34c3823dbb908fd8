/*
 * On any touch, makes rootLayout focusable and gives it focus, which takes focus from the view
 * that held it; returning false lets the touch continue to other handlers.
 */
package com.brivolio.android.dota2vad;

import android.view.MotionEvent;
import android.view.View;

class FocusTouchListener
   implements View.OnTouchListener
{
    final PlayActivity activity;

    FocusTouchListener(PlayActivity playActivity)
    {
        this.activity = playActivity;
    }

    public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
    {
        this.activity.rootLayout.setFocusable(true);
        this.activity.rootLayout.setFocusableInTouchMode(true);
        this.activity.rootLayout.requestFocus();
        return false;
    }
}
