/*
 * Lays out the menu and content children itself instead of stacking them. open and close only flip
 * opened and the menu's visibility, then request a layout, and onLayout places both children from
 * opened and direction.
 */
package com.brivolio.android.dota2vad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A side menu holder: the first child is the menu, the second the content. Opening slides the
 * content aside by the menu's width and shows the menu at the left edge (direction 1) or the
 * right edge (direction -1).
 */
public class SlideHolder extends FrameLayout {
	/**
	 * Used as a sign to pick the menu's edge, and as a multiplier of the menu width to get the
	 * content's offset.
	 */
	private int direction = 1;
	private boolean opened = false;

	public SlideHolder(Context context) {
		super(context);
	}

	public SlideHolder(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SlideHolder(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setDirection(int direction) {
		this.direction = direction;
		requestLayout();
	}

	public void toggle() {
		if (opened) {
			close();
		} else {
			open();
		}
	}

	public void open() {
		opened = true;
		getChildAt(0).setVisibility(View.VISIBLE);
		requestLayout();
	}

	public void close() {
		opened = false;
		getChildAt(0).setVisibility(View.INVISIBLE);
		requestLayout();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The menu starts hidden, so a freshly inflated holder is closed.
		getChildAt(0).setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int width = right - left;
		int height = bottom - top;
		View menu = getChildAt(0);
		View content = getChildAt(1);
		int menuWidth = menu.getMeasuredWidth();
		// The menu sits at its edge; the content moves away from that edge when open.
		int menuLeft = direction < 0 ? width - menuWidth : 0;
		menu.layout(menuLeft, 0, menuLeft + menuWidth, height);
		// Example: width 480, menu 300, direction 1 and open puts the menu at 0..300 and the
		// content at 300..780; direction -1 puts the menu at 180..480 and the content at
		// -300..180.
		int offset = opened ? direction * menuWidth : 0;
		content.layout(offset, 0, offset + width, height);
	}
}
