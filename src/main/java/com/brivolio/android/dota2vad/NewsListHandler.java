/*
 * Applies TestFragment2's load results on the UI thread, choosing the view changes by msg.what.
 */
package com.brivolio.android.dota2vad;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

/**
 * Handler of the news list: 1 a page with banners, 2 a page without, 3 no more pages, 4 no network.
 */
class NewsListHandler extends Handler {
	final TestFragment2 fragment;

	NewsListHandler(TestFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// The fragment may be gone, or its view not yet made, when a reply arrives.
		if (fragment.getActivity() == null || fragment.newsList == null) {
			return;
		}
		switch (msg.what) {
		case 1:
			// The pager adapter copies its data when built, so a new one takes the banners just loaded.
			fragment.bannerAdapter = new NewsPagerAdapter(fragment.getFragmentManager(), fragment.bannerData);
			fragment.bannerPager.setAdapter(fragment.bannerAdapter);
		// Case 1 has no break, so after setting the banners it runs case 2's steps too.
		case 2:
			fragment.newsList.setVisibility(View.VISIBLE);
			fragment.loadTipView.setVisibility(View.GONE);
			fragment.newsList.removeFooterView(fragment.footerView);
			// Each loaded page removes the footer and sets hasMore true, while 3 only removes the
			// footer and leaves hasMore unchanged.
			fragment.hasMore = true;
			fragment.newsAdapter.notifyDataSetChanged();
			break;
		case 3:
			fragment.newsList.removeFooterView(fragment.footerView);
			break;
		case 4:
			Toast.makeText(fragment.getActivity(), fragment.getString(R.string.no_network), Toast.LENGTH_SHORT).show();
			// Any other code does nothing.
			break;
		}
	}
}
