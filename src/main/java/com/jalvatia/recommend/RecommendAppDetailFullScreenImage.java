/*
 * Shows images full screen, passing the intent's "url" string array and its starting "seq" index
 * (0 when absent) to AppDetailFullScreenImageView.
 */
package com.jalvatia.recommend;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.jalvatia.recommend.view.AppDetailFullScreenImageView;

public class RecommendAppDetailFullScreenImage extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppDetailFullScreenImageView view = new AppDetailFullScreenImageView(this);
		setContentView(view);
		view.initFullScreenImageView(getIntent().getStringArrayExtra("url"), getIntent().getIntExtra("seq", 0));
	}

}
