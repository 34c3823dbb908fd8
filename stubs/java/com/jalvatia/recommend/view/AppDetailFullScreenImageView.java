/* Stand-in for the com.jalvatia ad SDK's AppDetailFullScreenImageView: an app's screenshots full screen, one page each (FullScreenImageFragment). Not the vendor's code. */
package com.jalvatia.recommend.view;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;

import com.jalvatia.recommend.FullScreenImageFragment;
import com.jalvatia.recommend.widget.RecommendPagerAdapter;

import java.util.ArrayList;

public class AppDetailFullScreenImageView extends FrameLayout {
	private static final int PAGER_ID = 0x0ec10001;

	public AppDetailFullScreenImageView(Context context) {
		super(context);
		setBackgroundColor(0xFF000000);
	}

	/** context must be a FragmentActivity. */
	@SuppressWarnings("unchecked")
	public void initFullScreenImageView(String[] urls, int seq) {
		if (urls == null) {
			return;
		}
		ArrayList fragments = new ArrayList();
		for (String url : urls) {
			fragments.add(new FullScreenImageFragment(url));
		}
		ViewPager pager = new ViewPager(getContext());
		pager.setId(PAGER_ID);
		pager.setAdapter(new RecommendPagerAdapter(((FragmentActivity) getContext()).getSupportFragmentManager(),
				fragments, new String[0]));
		pager.setCurrentItem(seq);
		addView(pager);
	}
}
