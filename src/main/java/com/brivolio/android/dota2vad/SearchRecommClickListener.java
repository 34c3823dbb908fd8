/*
 * Opens the given URL with an ACTION_VIEW intent and lets the system choose the app; a null or
 * blank URL makes the click do nothing.
 */
package com.brivolio.android.dota2vad;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 搜索推荐、焦点图点击：在浏览器中打开其链接
 */
class SearchRecommClickListener implements View.OnClickListener {
	final VideoActivity activity;
	private final String url;

	SearchRecommClickListener(VideoActivity videoactivity, String url) {
		activity = videoactivity;
		this.url = url;
	}

	public void onClick(View v) {
		if (url == null || "".equals(url.trim())) {
			return;
		}
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
