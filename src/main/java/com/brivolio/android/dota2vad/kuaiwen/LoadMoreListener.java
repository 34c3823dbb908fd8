/*
 * Loads the next history page when the pull-down list asks for more. Requests within 1.5 seconds
 * (1500 ms) of the last accepted one are ignored.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import java.util.Date;

import com.brivolio.android.dota2vad.view.LoadMoreCallback;

/**
 * LoadMore Listener on the PullDownListView.
 */
class LoadMoreListener implements LoadMoreCallback {
    final ExpertChatActivity activity;
    LoadMoreListener(ExpertChatActivity activity) { this.activity = activity; }

    @Override
    public void onLoadMore() {
        if (new Date().getTime() - activity.lastTime > 1500L) {
            activity.pageIndex = activity.pageIndex + 1;
            activity.loadHistory();
            activity.lastTime = new Date().getTime();
        }
    }
}
