/* Stand-in for the com.jalvatia ad SDK's MainRecommendView: the recommend store's home: a tab per menu entry over the pages (CustomFragment: the index tab gets the home page's columns), a retry view, and the download progress and install events shown on the buttons of its pages. Not the vendor's code. */
package com.jalvatia.recommend.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvatia.engine.EngineConstants;
import com.jalvatia.recommend.CustomFragment;
import com.jalvatia.recommend.gsonobjects.RecommendHomePage;
import com.jalvatia.recommend.gsonobjects.RecommendMenu;
import com.jalvatia.recommend.util.RecommendDownloadViewUtil;
import com.jalvatia.recommend.widget.RecommendPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MainRecommendView extends LinearLayout implements ViewPager.OnPageChangeListener {
	/** Each home page gets a pager of its own id, so no fragment of an earlier one is reused. */
	private static int sPagerId = 0x0ec20000;

	private final LinearLayout mTabs;
	private final FrameLayout mContent;
	private final RefreshView mRefreshView;
	private ViewPager mPager;

	private final BroadcastReceiver mProgressReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			RecommendDownloadViewUtil.notifyBoardStatusChanged(context, MainRecommendView.this,
					intent.getIntExtra("progress", 0), intent.getStringExtra("package"));
		}
	};

	private final BroadcastReceiver mPackageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			RecommendDownloadViewUtil.notifyBoardStatusChanged(context, MainRecommendView.this,
					intent.getData().getSchemeSpecificPart(), Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()));
		}
	};

	public MainRecommendView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setBackgroundColor(0xFFF5F5F5);
		mTabs = new LinearLayout(context);
		mTabs.setBackgroundColor(0xFFFFFFFF);
		addView(mTabs, new LayoutParams(LayoutParams.MATCH_PARENT,
				(int) (44 * context.getResources().getDisplayMetrics().density)));
		mContent = new FrameLayout(context);
		addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		mRefreshView = new RefreshView(context);
		mContent.addView(mRefreshView);
	}

	/** page: the home page's answer; null clears the tabs until the next one. */
	@SuppressWarnings("unchecked")
	public void init(RecommendHomePage page) {
		mTabs.removeAllViews();
		if (mPager != null) {
			mContent.removeView(mPager);
			mPager = null;
		}
		if (page == null) {
			return;
		}
		mRefreshView.updateVisibility(false);
		List menus = page.getMenu();
		ArrayList fragments = new ArrayList();
		String[] titles = new String[menus.size()];
		int current = 0;
		for (int i = 0; i < menus.size(); i++) {
			RecommendMenu menu = (RecommendMenu) menus.get(i);
			titles[i] = menu.getCatename();
			if (menu.getIsindex() == 1) {
				current = i;
				fragments.add(new CustomFragment(menu.getUrl(), menu.getTplid(), menu.getId(), true, page.getCate()));
			} else {
				fragments.add(new CustomFragment(menu.getUrl(), menu.getTplid(), menu.getId()));
			}
			TextView tab = new TextView(getContext());
			tab.setText(titles[i]);
			tab.setTextSize(16);
			tab.setGravity(Gravity.CENTER);
			final int position = i;
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mPager.setCurrentItem(position);
				}
			});
			mTabs.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		mPager = new ViewPager(getContext());
		mPager.setId(++sPagerId);
		mPager.setAdapter(new RecommendPagerAdapter(((FragmentActivity) getContext()).getSupportFragmentManager(),
				fragments, titles));
		mPager.setOnPageChangeListener(this);
		mPager.setCurrentItem(current);
		mContent.addView(mPager, 0);
		onPageSelected(current);
	}

	public void showRefreshView() {
		mRefreshView.bringToFront();
	}

	public RefreshView getRefreshView() {
		return mRefreshView;
	}

	@Override
	public void onPageSelected(int position) {
		for (int i = 0; i < mTabs.getChildCount(); i++) {
			((TextView) mTabs.getChildAt(i)).setTextColor(i == position ? 0xFF3BAA24 : 0xFF3C3C3C);
		}
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		LocalBroadcastManager.getInstance(getContext()).registerReceiver(mProgressReceiver,
				new IntentFilter(EngineConstants.ACTION_DOWNLOAD_PROGRESS));
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_PACKAGE_ADDED);
		filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		filter.addDataScheme("package");
		getContext().registerReceiver(mPackageReceiver, filter);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mProgressReceiver);
		getContext().unregisterReceiver(mPackageReceiver);
	}
}
