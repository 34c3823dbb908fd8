/*
 * Pulls focus onto the activity's root layout each time the view this listener is attached to is
 * touched.
 */
package com.brivolio.android.dota2vad;

import android.view.MotionEvent;
import android.view.View;

class PlayLiveFocusTouchListener implements View.OnTouchListener {
    final PlayLiveActivity activity;

    PlayLiveFocusTouchListener(PlayLiveActivity playLiveActivity) {
        this.activity = playLiveActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Moves focus to the root layout, which takes it away from whichever view held it.
        this.activity.rootLayout.setFocusable(true);
        // While the user is touching the screen, requestFocus succeeds only on views that are
        // focusable in touch mode, so setFocusable alone would not be enough.
        this.activity.rootLayout.setFocusableInTouchMode(true);
        this.activity.rootLayout.requestFocus();
        // Returns false so the touch still reaches the view's own handling.
        return false;
    }
}
