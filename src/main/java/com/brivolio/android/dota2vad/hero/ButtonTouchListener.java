/*
 * Swaps the touched ImageView between a pressed and a released drawable on finger down and up. It
 * returns false, so the view still gets its normal click handling. The view must be an ImageView,
 * since it is cast without a check.
 */
package com.brivolio.android.dota2vad.hero;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.brivolio.android.dota2vad.R;

class ButtonTouchListener implements View.OnTouchListener {
	
	final HeroGridFragment fragment;
	
	ButtonTouchListener(HeroGridFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			((ImageView) view).setImageResource(R.drawable.goods_sx_btn_down);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			((ImageView) view).setImageResource(R.drawable.goods_sx_btn);
		}
		return false;
	}
}
