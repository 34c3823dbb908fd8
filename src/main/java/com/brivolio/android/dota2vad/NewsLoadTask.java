/*
 * Requests one page of ten news items for the fragment's category. The response goes to a
 * NewsResponseHandler that reaches the fragment through this task.
 */
package com.brivolio.android.dota2vad;

import com.loopj.android.http.AsyncHttpClient;

/**
 * 加载下一页新闻内容
 *
 */
class NewsLoadTask implements Runnable {
	final TestFragment2 fragment;
	private final int page;

	NewsLoadTask(TestFragment2 fragment, int page) {
		this.fragment = fragment;
		this.page = page;
	}

	@Override
	public void run() {
		// AsyncHttpClient sends the request asynchronously, so run returns before any response
		// arrives.
		new AsyncHttpClient().get("http://video.newsapp.example/getNewsList/dota2video/?cid_rel="+ this.fragment.categoryId +"&page="+ this.page +"&num=10", new NewsResponseHandler(this));
	}
}
