/*
 * Turns a comma-separated string of image addresses from the launching intent into pages.
 * ImagePagerAdapter shows them in a ViewPager, and ImagePageChangeListener updates the caption as
 * the pages change. Both helpers are given this activity, and the list is filled before the
 * adapter is set.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Window;
import android.widget.TextView;

import com.brivolio.android.dota2vad.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Full-size answer images, one page each: extra "imgurl" (a chat answer), or "hall_detail" 1
 * with "url" (a question's answer). Several images are separated by commas. Each entry is
 * {index, time, url}; the caption shows the time.
 */
public class ImageDetailActivity extends FragmentActivity {
	List<String[]> imageList = new ArrayList<String[]>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.image_detail);
		String urls = getIntent().getIntExtra("hall_detail", 0) == 1 ? getIntent().getStringExtra("url")
				: getIntent().getStringExtra("imgurl");
		// Every entry gets the same time, the moment the screen opened, in epoch seconds.
		String now = String.valueOf(new Date().getTime() / 1000);
		if (!TextUtils.isEmpty(urls)) {
			for (String url : urls.split(",")) {
				// For "a.jpg, b.jpg" this adds {"0", now, "a.jpg"} and then {"1", now, "b.jpg"},
				// because size() before each add gives the index.
				imageList.add(new String[] { String.valueOf(imageList.size()), now, url.trim() });
			}
		}
		TextView caption = (TextView) findViewById(R.id.image_detail_caption);
		ViewPager pager = (ViewPager) findViewById(R.id.image_detail_pager);
		pager.setAdapter(new ImagePagerAdapter(this, getSupportFragmentManager()));
		ImagePageChangeListener pageListener = new ImagePageChangeListener(this, caption);
		pager.setOnPageChangeListener(pageListener);
		if (imageList.size() > 0) {
			// The first page appears without any page change, so its caption is set by calling the
			// listener directly. With no images the call is skipped.
			pageListener.onPageSelected(0);
		}
	}

	/** The caption of a time in epoch seconds. */
	String formatTime(String seconds) {
		try {
			// The value is treated as seconds, so it is multiplied by 1000 for Date. A value that
			// is not a whole number is returned as it stands.
			return new SimpleDateFormat("MM-dd HH:mm").format(new Date(Long.parseLong(seconds) * 1000));
		} catch (NumberFormatException e) {
			return seconds;
		}
	}
}
