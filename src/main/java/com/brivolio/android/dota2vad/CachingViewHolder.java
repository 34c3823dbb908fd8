package com.brivolio.android.dota2vad;

import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Holds one cache row's views, so each row looks them up only once.
 */
class CachingViewHolder{
	ImageView coverImage;
	TextView nameView;
	TextView authorView;
	TextView timeView;
	TextView sizeView;
	ProgressBar progressBar;
	CheckedTextView checkView;
}
