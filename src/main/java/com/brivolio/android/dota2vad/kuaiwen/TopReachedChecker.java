package com.brivolio.android.dota2vad.kuaiwen;

import android.view.View;

import com.brivolio.android.dota2vad.view.PullDownTopListener;

/**
 * PullDownTopListener Implementation.
 * Return whether list has reached the top.
 */
class TopReachedChecker implements PullDownTopListener {
    final ExpertChatActivity activity;
    TopReachedChecker(ExpertChatActivity activity) { this.activity = activity; }

    /**
     * Check if list has scroll to the top.
     * @return Whether list has scroll to the top.
     */
    @Override
    public boolean isListAtTop() {
        View v = activity.messageList.getChildAt(activity.messageList.getFirstVisiblePosition());
        // At top only when that child exists and its top edge is exactly 0; an empty list reports
        // false.
        return v != null && v.getTop() == 0;
    }
}
