/*
 * Scroll listener that loads the next comment page once the last row becomes visible, deriving the
 * page number from the item count.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.widget.AbsListView;

class CommentScrollListener implements AbsListView.OnScrollListener {
    final ChatCommentActivity activity;

    CommentScrollListener(ChatCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        if (activity.listView.getLastVisiblePosition() + 1 == totalItemCount) {
            int page =1;
            // Example: with pageSize 10, 25 items give page 3 and 20 items give 2; the
            // post-increment in the print then makes pageIndex 4 or 3.
            if(totalItemCount % activity.pageSize == 0){
                page = totalItemCount/activity.pageSize;
            }else{
                page = totalItemCount/activity.pageSize+1;
            }
            System.out.println("当前页为："+page++);
            activity.pageIndex = page;
            // autoLoad stays false until CommentHandler resets it, so repeated onScroll calls
            // start only one load.
            if (totalItemCount > visibleItemCount
                    && activity.pageIndex > 1 && activity.autoLoad) {
                activity.listView.addFooterView(activity.footerView);
                activity.autoLoad = false;
                activity.loadComments(activity.pageIndex);
            }
        }
    }
}
