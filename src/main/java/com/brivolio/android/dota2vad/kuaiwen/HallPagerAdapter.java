/*
 * Supplies the four hall tabs, each a HallFragment built for its page index, with titles from
 * HallActivity.tabTitles.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

class HallPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
    final HallActivity activity;

    public HallPagerAdapter(HallActivity activity,
            FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        return HallFragment.newInstance(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        // Pages 0 to 2 become question lists and page 3 the category grid, per HallFragment;
        // tabTitles needs at least four entries.
        return 4;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.tabTitles[position];
    }
}
