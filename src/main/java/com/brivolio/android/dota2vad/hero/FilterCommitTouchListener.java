/*
 * Swaps the filter commit button's background between the pressed and normal images while the
 * button is touched down and released.
 */
package com.brivolio.android.dota2vad.hero;

import android.view.MotionEvent;
import android.view.View;

import com.brivolio.android.dota2vad.R;

class FilterCommitTouchListener implements View.OnTouchListener {
	final FilterDataHandler handler;

	FilterCommitTouchListener(final FilterDataHandler filterDataHandler) {
		handler = filterDataHandler;
	}

	@Override
	public boolean onTouch(final View view, final MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			view.setBackgroundResource(R.drawable.goods_sx_commit_down);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			view.setBackgroundResource(R.drawable.goods_sx_commit);
		}
		// Returning false leaves the touch unconsumed, so the commit click listener still receives
		// the click.
		return false;
	}
}
