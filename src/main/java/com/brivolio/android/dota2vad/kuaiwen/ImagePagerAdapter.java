/*
 * Feeds the activity's imageList to a pager, building a new ImageDetailFragment for each position
 * from that entry's detail strings.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

class ImagePagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

	final ImageDetailActivity activity;
	public ImagePagerAdapter(ImageDetailActivity activity, android.support.v4.app.FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ImageDetailFragment) object).releaseImage();
		super.destroyItem(container, position, object);
	}

	@Override
	public int getCount() {
		return activity.imageList.size();
	}

	@Override
	public Fragment getItem(int position) {
		return ImageDetailFragment.newInstance(position,
				activity.imageList.get(position));
	}

}
