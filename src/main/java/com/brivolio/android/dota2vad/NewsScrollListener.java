/*
 * Starts loading the next news page when the list's last row comes into view. It works out the
 * current page from the row count and pageSize, and uses hasMore as a gate so that only one load
 * is started per trigger.
 */
package com.brivolio.android.dota2vad;

import android.widget.AbsListView;

class NewsScrollListener implements AbsListView.OnScrollListener {
	final TestFragment2 fragment;

	NewsScrollListener(TestFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// onScroll fires repeatedly, but this check passes only while the final row is on screen.
		if(this.fragment.newsList.getLastVisiblePosition()+1 == totalItemCount) {
			int currentPage;
			// Example with pageSize 10: 21 rows give 20 % 10 == 0 and page 2, while 25 rows give
			// 24 / 10 + 1 = 3. The next page is then 3 or 4.
			if((totalItemCount-1)%this.fragment.pageSize == 0){
				currentPage = (totalItemCount-1)/this.fragment.pageSize;
			}else{
				currentPage = (totalItemCount-1)/this.fragment.pageSize + 1;
			}
			System.out.println("当前页为："+currentPage);     	     
			this.fragment.page = currentPage + 1;
			if(totalItemCount > 0) {
				// Clearing hasMore blocks further loads from later scroll events until other code
				// sets it again.
				if (this.fragment.page > 1 && this.fragment.hasMore) {
					// The footer is added before the request, so it shows while the page loads.
					this.fragment.newsList.addFooterView(this.fragment.footerView);
					this.fragment.footerView.setClickable(false);
					this.fragment.hasMore = false;
					this.fragment.loadNews(this.fragment.page);
				}
			}
		}
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}
}
