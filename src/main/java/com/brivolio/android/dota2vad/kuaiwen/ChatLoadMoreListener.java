/*
 * Load-more callback for chat history that advances ChatActivity.pageIndex and calls loadHistory,
 * at most once per 1500 ms.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import java.util.Date;

import com.brivolio.android.dota2vad.view.LoadMoreCallback;

class ChatLoadMoreListener implements LoadMoreCallback {
    final ChatActivity activity;

    ChatLoadMoreListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        if (new Date().getTime() - activity.lastLoadTime > 1500) {
            // Incremented before loadHistory so that call reads the next page number.
            activity.pageIndex += 1;
            activity.loadHistory();
            activity.lastLoadTime = new Date().getTime();
        }
    }
}
