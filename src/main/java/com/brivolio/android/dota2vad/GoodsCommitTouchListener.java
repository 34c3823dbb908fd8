/*
 * Gives the commit button pressed feedback by changing its background drawable on touch down and
 * restoring it on touch up.
 */
package com.brivolio.android.dota2vad;

import android.view.MotionEvent;
import android.view.View;

class GoodsCommitTouchListener implements View.OnTouchListener {
	final ToolGoods goods;

	GoodsCommitTouchListener(ToolGoods goods) {
		this.goods = goods;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			v.setBackgroundResource(R.drawable.goods_sx_commit_down);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			v.setBackgroundResource(R.drawable.goods_sx_commit);
		}
		// Not consuming the event lets the view's normal click handling run after the background
		// swap.
		return false;
	}
}
