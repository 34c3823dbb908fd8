/*
 * Starts loading the next comment page when the list stops scrolling at its last row.
 */
package com.brivolio.android.dota2vad;

import android.widget.AbsListView;

class InfiniteScrollListener implements AbsListView.OnScrollListener{

	final WebLiveActivity activity;

	InfiniteScrollListener(WebLiveActivity activity) {
		this.activity = activity;
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if(!activity.loadingComments) {
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				//如果 listview 到了最后一条数据，又是IDLE(刚停止)状态，就加载数据。
				if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
					// Set before loading so further scroll stops cannot start a second load;
					// CommentLoadTask clears it when done.
					activity.loadingComments = true;
					activity.loadComments();
				}
			}
		}
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}
	
}
