/*
 * Reacts only to the scroll position, never to the scroll state, and drives paging through the
 * activity's pageIndex, hasMore and loadPage.
 */
package com.brivolio.android.dota2vad;

import android.widget.AbsListView;

class GentieScrollListener implements AbsListView.OnScrollListener {
	final GentieListActivity activity;

	GentieScrollListener(GentieListActivity activity) {
		this.activity = activity;
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	/**
	 * When the last row shows, asks for the page after the rows loaded (pageSize rows a page),
	 * with the loading footer, once until GentieListHandler allows the next.
	 */
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (activity.listView.getLastVisiblePosition() + 1 == totalItemCount) {
			// Example: with pageSize 20, 40 loaded rows give page 3, and 35 rows give page 2.
			int page = activity.comments.size() / activity.pageSize + 1;
			// page > 1 requires at least one full page to be loaded. Comparing totalItemCount with
			// visibleItemCount skips lists that fit on one screen.
			if (totalItemCount > visibleItemCount && page > 1 && activity.hasMore) {
				activity.pageIndex = page;
				activity.listView.addFooterView(activity.footerView);
				activity.hasMore = false;
				activity.loadPage(activity.pageIndex);
			}
		}
	}
}
