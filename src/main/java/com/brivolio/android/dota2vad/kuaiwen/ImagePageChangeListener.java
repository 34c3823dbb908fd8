/*
 * When the pager changes page, sets the caption to the formatted time of the selected image; the
 * scroll callbacks do nothing.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

class ImagePageChangeListener implements ViewPager.OnPageChangeListener {
    final ImageDetailActivity activity;

    private final TextView captionView;

    ImagePageChangeListener(ImageDetailActivity activity, TextView text) {
        this.activity = activity;
        captionView = text;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Each imageList entry is a String array, and its slot 1 is passed to formatTime.
        String[] item = activity.imageList.get(position);
        captionView.setText("" +activity.formatTime(item[1]));
    }

}
