/*
 * Holds the image, title and count views of one live row. LiveListAdapter caches it in the row's
 * tag so that recycled rows skip view lookups.
 */
package com.brivolio.android.dota2vad;

import android.widget.TextView;

import com.loopj.android.image.SmartImageView;

class LiveItemHolder {
	final LiveActivity activity;

	LiveItemHolder(LiveActivity liveactivity) {
		activity = liveactivity;
	}

	SmartImageView image;
	TextView title;
	TextView count;
}
