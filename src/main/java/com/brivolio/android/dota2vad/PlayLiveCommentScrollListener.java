package com.brivolio.android.dota2vad;

import android.widget.AbsListView;

/**
 * Starts loading the next comment page when the user stops scrolling at the bottom of the list,
 * using activity.hasMore as the guard against overlapping fetches.
 */
class PlayLiveCommentScrollListener implements AbsListView.OnScrollListener {
    final PlayLiveActivity activity;

    PlayLiveCommentScrollListener(PlayLiveActivity playLiveActivity) {
        this.activity = playLiveActivity;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Fetches only when scrolling is idle, the last row is visible, and no fetch is
        // running. The flag is set first to block repeated requests.
        if (!this.activity.hasMore && scrollState == SCROLL_STATE_IDLE && absListView.getLastVisiblePosition() == absListView.getCount() - 1) {
            // Example: with 40 rows, this runs only when position 39 is the last visible one and
            // scrolling has stopped.
            this.activity.hasMore = true;
            this.activity.fetchComments();
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i2, int i3) {
    }
}
