/*
 * Supplies banner pages for a ViewPager from the activity's focusItems list, each page a
 * SmartImageView that loads the item's "ban_img" URL and opens its "jump_url" on click. The pager
 * is told the page count is effectively unlimited, and each position it asks for is mapped back
 * onto the real list by remainder, so swiping wraps around the items; PageIndicatorListener uses
 * the same mapping for its dots.
 */
package com.brivolio.android.dota2vad;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.loopj.android.image.SmartImageView;

import java.util.Map;

/**
 * banner 图片适配器
 *
 */
class BannerPagerAdapter extends PagerAdapter {

	final VideoActivity activity;

	BannerPagerAdapter(VideoActivity videoactivity) {
		activity = videoactivity;
	}

	public void destroyItem(ViewGroup viewgroup, int i, Object obj) {
		((ViewPager) viewgroup).removeView((View) obj);
	}

	public int getCount() {
		// Reporting Integer.MAX_VALUE lets the pager keep scrolling forward, while the real
		// content repeats every focusItems.size() pages.
		return Integer.MAX_VALUE;
	}

	@SuppressWarnings("deprecation")
	public Object instantiateItem(ViewGroup viewgroup, int i) {

		SmartImageView imageView = null;
		if (activity.focusItems != null ) {		
			// Position maps to an item by remainder, e.g. position 7 with 3 items shows item 1.
			int  curIndex = i % activity.focusItems.size();
			if(curIndex <= activity.focusItems.size()){
				imageView = new SmartImageView(activity);
				imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)activity.focusHeight));
 
				imageView.setImageUrl((String) ((Map) activity.focusItems.get(curIndex)).get(
						"ban_img"), Integer.valueOf(R.drawable.logo));
				imageView.setTag(Integer.valueOf(curIndex));
				imageView.setOnClickListener(new SearchRecommClickListener(activity,
						(String) ((Map) activity.focusItems.get(curIndex)).get("jump_url")));
				((ViewPager) viewgroup).addView(imageView, 0);			
			} 
		}
		
		// Null is returned when focusItems is null, and nothing is added to the pager.
		return imageView;
	}

	public boolean isViewFromObject(View view, Object obj) {
		return view.equals(obj);
	}
}
