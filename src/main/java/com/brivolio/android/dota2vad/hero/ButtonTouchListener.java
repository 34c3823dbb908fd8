package com.brivolio.android.dota2vad.hero;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.brivolio.android.dota2vad.R;

/**
 * Swaps the image while pressed. The view must be an ImageView.
 */
class ButtonTouchListener implements View.OnTouchListener {
	
	final HeroGridFragment fragment;
	
	ButtonTouchListener(HeroGridFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
		if (arg1.getAction() == MotionEvent.ACTION_DOWN) {
			ImageView searchButton = ((ImageView)arg0);
			searchButton.setImageResource(R.drawable.goods_sx_btn_down);
		} else if (arg1.getAction() == MotionEvent.ACTION_UP) {
			ImageView searchButton = ((ImageView)arg0);
			searchButton.setImageResource(R.drawable.goods_sx_btn);
		}
		// Returning false leaves the touch unconsumed, so click handling still runs.
		return false;
	}
}
