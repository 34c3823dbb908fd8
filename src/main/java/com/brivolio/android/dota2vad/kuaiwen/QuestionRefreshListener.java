/*
 * Handles both pull directions of a HallFragment question list: a pull-down restarts at page 1,
 * and a pull-up asks for the next page.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class QuestionRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final HallFragment fragment;

    private final int position;

    QuestionRefreshListener(HallFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
            // Rows are cleared before the request, so the list stays empty until the response or
            // the failure message arrives.
            fragment.questionList.clear();
            fragment.page = 1;
            fragment.loadQuestions(position);
        } else {
            // Example: a pull-up from page 2 requests page 3.
            fragment.page++;
            fragment.loadQuestions(position);
        }

    }

}
