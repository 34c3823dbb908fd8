package com.brivolio.android.dota2vad;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 更新坐标小圆点
 *
 */
@SuppressLint("WrongViewCast")
class PageIndicatorListener implements ViewPager.OnPageChangeListener {
	final VideoActivity activity;
	private int currentIndex;

	PageIndicatorListener(VideoActivity videoactivity) {
		activity = videoactivity;
		currentIndex = 0;
	}

	public void onPageScrollStateChanged(int i) {
	}

	public void onPageScrolled(int i, float f, int j) {
	}

	public void onPageSelected(int indicatorIndex) {
		int realCount = 0;
		if (activity.focusItems != null)
			realCount = activity.focusItems.size();
		else
			return;
		// Pager positions wrap onto the dots; for example, with 4 items, page 9 lights dot 1.
		indicatorIndex = indicatorIndex % realCount;

		View v = activity.findViewById(R.id.about_con);
		LinearLayout indicator  = (LinearLayout)v;
		View prev = indicator.getChildAt(currentIndex);
		View curr = indicator.getChildAt(indicatorIndex);
		// If either dot is missing from about_con, nothing changes and currentIndex keeps its old
		// value.
		if(prev == null || curr == null) return;
		ImageView prevImage = (ImageView)prev;
		ImageView currImage = (ImageView)curr;
		prevImage.setBackgroundResource(R.drawable.feature_point);
		currImage.setBackgroundResource(R.drawable.feature_point_cur);
		currentIndex = indicatorIndex;
	}
}
