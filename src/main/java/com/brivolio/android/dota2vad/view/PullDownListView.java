/*
 * Watches touches without taking them: onInterceptTouchEvent always returns false, so the child
 * list still scrolls. One callback fires per gesture, when two conditions meet: a downward move of
 * more than twice the touch slop, and the top listener saying the list is at its top. The pulled
 * flag resets on the next ACTION_DOWN. notifyListTop is a separate, caller-driven path, gated by
 * closeTopAllowRefresh.
 */
package com.brivolio.android.dota2vad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds a list; pulling down while the list is at its top asks the callback for more (older)
 * rows, once per pull.
 */
public class PullDownListView extends FrameLayout {
	private LoadMoreCallback loadMoreCallback;
	private PullDownTopListener topListener;
	private boolean topViewInitialize;
	private boolean closeTopAllowRefresh;
	private boolean hasBottomViewWithoutScroll;
	private float downY;
	private boolean pulled;

	public PullDownListView(Context context) {
		super(context);
	}

	public PullDownListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTopViewInitialize(boolean initialize) {
		topViewInitialize = initialize;
	}

	public void setIsCloseTopAllowRefersh(boolean allow) {
		closeTopAllowRefresh = allow;
	}

	public void setHasbottomViewWithoutscroll(boolean has) {
		hasBottomViewWithoutScroll = has;
	}

	public void setOnRefreshAdapterDataListener(LoadMoreCallback callback) {
		loadMoreCallback = callback;
	}

	public void setOnListViewTopListener(PullDownTopListener listener) {
		topListener = listener;
	}

	/** The list came to rest at its top: loads more only when refreshing there is allowed. */
	public void notifyListTop() {
		if (closeTopAllowRefresh && loadMoreCallback != null) {
			loadMoreCallback.onLoadMore();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			// This reset at the start of each gesture allows one load per pull.
			pulled = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// With a touch slop of 8 px the finger must move more than 16 px downward (getY grows
			// downward). The top check runs last, only once the distance qualifies.
			if (!pulled && event.getY() - downY > ViewConfiguration.get(getContext()).getScaledTouchSlop() * 2
					&& topListener != null && topListener.isListAtTop()) {
				pulled = true;
				if (loadMoreCallback != null) {
					loadMoreCallback.onLoadMore();
				}
			}
			break;
		default:
			break;
		}
		// False lets every event continue to the child list.
		return false;
	}
}
