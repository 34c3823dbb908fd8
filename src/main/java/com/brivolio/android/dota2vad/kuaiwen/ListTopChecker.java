/*
 * Tells the pull-down view whether the chat list is scrolled to its top.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.view.View;

import com.brivolio.android.dota2vad.view.PullDownTopListener;

class ListTopChecker implements PullDownTopListener {
    final ChatActivity activity;

    ListTopChecker(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isListAtTop() {
        // The result is true only when the child at that index exists and its top edge sits at 0;
        // a missing child yields false.
        View firstVisibleItemView = activity.listView
                .getChildAt(activity.listView.getFirstVisiblePosition());
        if (firstVisibleItemView != null) {
            return (firstVisibleItemView.getTop()) == 0;
        }
        return false;
    }
}
