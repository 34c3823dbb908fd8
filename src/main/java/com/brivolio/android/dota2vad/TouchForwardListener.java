/*
 * Gives every touch to the activity's gestureDetector and returns its result as whether the event
 * was consumed.
 */
package com.brivolio.android.dota2vad;

import android.view.MotionEvent;
import android.view.View;

/**
 * @Description: 前滑动点屏控制
 */
class TouchForwardListener implements View.OnTouchListener {
	final PlayLiveActivity activity;

	TouchForwardListener(PlayLiveActivity act) {
		this.activity = act;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return activity.gestureDetector.onTouchEvent(event);
	}
}
