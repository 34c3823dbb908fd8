/*
 * Keeps the pull-down view informed while the chat list scrolls. On every scroll it sets, from the
 * list's row count, whether refresh near the top is allowed. Once scrolling is idle, it reports
 * reaching the top when the checked child starts at offset 0.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.view.View;
import android.widget.AbsListView;

/**
 * Implementation of AbsListView.OnScrollListener.
 * Monitor whether list has reach the top and allow detection of pull down event.
 */
/**
 * ListView scroll state listener.
 */
class ExpertChatScrollListener implements AbsListView.OnScrollListener {
    final ExpertChatActivity activity;
    ExpertChatScrollListener(ExpertChatActivity activity) { this.activity = activity; }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        if (activity.pullDownList != null) {
            // Refresh near the top is allowed only once the list holds 10000 rows or more.
            if (activity.messageList.getCount() < 10000) {
                activity.pullDownList.setIsCloseTopAllowRefersh(false);
            } else {
                activity.pullDownList.setIsCloseTopAllowRefersh(true);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The top check runs only when scrolling stops, not on every scroll frame.
        if (scrollState == SCROLL_STATE_IDLE) {
            View v = activity.messageList.getChildAt(activity.messageList.getFirstVisiblePosition());
            // A null child or any non-zero top offset sends no notification, so a list that stops
            // part-way into a row does not count as being at the top.
            if (v != null && v.getTop() == 0)
                activity.pullDownList.notifyListTop();
        }
    }
}
