/*
 * Listens to ChatActivity's list. onScroll runs on every scroll callback and sets the pull-down
 * view's flag again each time. onScrollStateChanged checks the first visible row only once
 * scrolling has stopped.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.view.View;
import android.widget.AbsListView;

/**
 * Keeps the pull-down view's top-refresh flag in line with the list size, and tells it when
 * scrolling settles at the top.
 */
class ChatListScrollListener implements AbsListView.OnScrollListener {
    final ChatActivity activity;

    ChatListScrollListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        // A null pullDownView skips the flag here. onScrollStateChanged has no such check, so it
        // needs pullDownView set before the list can settle with a row flush at the top.
        if (activity.pullDownView != null) {
            // With fewer than 10000 rows (e.g. 25), top refresh stays off. Only 10000 or more rows
            // allow it.
            if (activity.listView.getCount() < 10000) {
                activity.pullDownView.setIsCloseTopAllowRefersh(false);
            } else {
                activity.pullDownView.setIsCloseTopAllowRefersh(true);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Checked only once scrolling stops. A null child skips the notification.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            View firstVisibleItemView = activity.listView
                    .getChildAt(activity.listView.getFirstVisiblePosition());
            if (null != firstVisibleItemView) {
                // A top of 0 means the row's upper edge sits flush with the list's top, with no
                // part scrolled away.
                if ((firstVisibleItemView.getTop() == 0)) {
                    activity.pullDownView.notifyListTop();
                }
            }
        }
    }
}
