/*
 * Swaps the button image between its pressed and released drawables as a touch starts and ends,
 * leaving the rest of the touch handling to the view.
 */
package com.brivolio.android.dota2vad;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

class GoodsButtonTouchListener implements View.OnTouchListener {
	final ToolGoods goods;

	GoodsButtonTouchListener(ToolGoods goods) {
		this.goods = goods;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			((ImageView) v).setImageResource(R.drawable.goods_sx_btn_down);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			((ImageView) v).setImageResource(R.drawable.goods_sx_btn);
		}
		// Returning false leaves the event unconsumed, so the view's own touch handling, including
		// any click listener, still runs.
		return false;
	}
}
