/*
 * Loads the next comment page when the list stops with its last row visible. Setting isRefreshing
 * before the request blocks repeat triggers until NextPageHandler clears it. The page number is
 * advanced first so the URL asks for the new page. The progress view pg is shown while a thread
 * runs HttpResponseTask with a NextPageHandler.
 */
package com.brivolio.android.dota2vad;

import android.view.View;
import android.widget.AbsListView;

import com.brivolio.android.dota2vad.hero.HttpResponseTask;

class NextPageScrollListener implements AbsListView.OnScrollListener {
    final PlayLiveInitialCommentsHandler commentsHandler;

    NextPageScrollListener(PlayLiveInitialCommentsHandler initialCommentsHandler) {
        this.commentsHandler = initialCommentsHandler;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Example: with 40 rows, this fires only when the list is idle and index 39 is visible.
        if (scrollState == SCROLL_STATE_IDLE && absListView.getLastVisiblePosition() == absListView.getCount() - 1 && !this.commentsHandler.activity.isRefreshing) {
            this.commentsHandler.activity.isRefreshing = true;
            this.commentsHandler.activity.commentPage = this.commentsHandler.activity.commentPage + 1;
            String url = new StringBuilder(String.valueOf(this.commentsHandler.activity.getString(R.string.get_comment_url))).append("?page=").append(this.commentsHandler.activity.commentPage).append("&num=20&vid=").append(this.commentsHandler.activity.videoId).append("&pub_id=42").toString();
            this.commentsHandler.activity.findViewById(R.id.pg).setVisibility(View.VISIBLE);
            new Thread(new HttpResponseTask(url, new NextPageHandler(this))).start();
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i2, int i3) {
    }
}
