/*
 * Loads the next page of HallActivity's list on each pull. With no category it searches; otherwise
 * it loads that category with type 3.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.text.TextUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HallRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final HallActivity activity;

    private final String category;

    HallRefreshListener(HallActivity activity, String id) {
        this.activity = activity;
        category = id;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        if (TextUtils.isEmpty(category)) {
            // The page is incremented before the call, so the request asks for the next page in
            // either direction.
            activity.page++;
            activity.searchQuestions();
        } else {
            activity.page++;
            activity.loadQaList(3, category);
        }
    }
}
