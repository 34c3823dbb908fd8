/*
 * Caches a news row's title, summary, comment count and image views so NewsListAdapter can rebind
 * recycled rows without looking the views up again.
 */
package com.brivolio.android.dota2vad;

import android.widget.TextView;

import com.loopj.android.image.SmartImageView;

class NewsViewHolder {
	TextView titleView;
	TextView contentView;
	TextView commentView;
	SmartImageView imageView;
	final TestFragment2 fragment;

	NewsViewHolder(TestFragment2 fragment) {
		this.fragment = fragment;
	}
}
