/*
 * Supplies a ViewPager with fragments from a list and page titles from a parallel array, matched
 * by position.
 */
package com.jalvatia.recommend.widget;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class RecommendPagerAdapter extends FragmentPagerAdapter {

	private ArrayList mFragments;
	private String[] mTitleString;

	public RecommendPagerAdapter(FragmentManager fm,
			ArrayList fragments, String[] titles) {
		super(fm);
		mFragments = fragments;
		mTitleString = titles;

	}

	@Override
	public int getCount() {
		// The page count comes from the fragment list alone, not from the titles.
		return mFragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return (Fragment) mFragments.get(position);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// A position outside the titles array gives an empty title, so 3 fragments with 2 titles
		// leave page 2 untitled.
		return position < 0 || position >= mTitleString.length ? ""
				: mTitleString[position];
	}

}
