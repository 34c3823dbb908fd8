/*
 * Plain fields with no behaviour. Besides the labels, it holds a status icon, a progress bar, and
 * percent and rate texts for a download in progress.
 */
package com.brivolio.android.dota2vad;

import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Holds one cache row's views, so each row looks them up only once.
 */
class CachingViewHolder{
	ImageView statusIcon;
	TextView nameView;
	TextView seasonView;
	TextView rateView;
	TextView percentView;
	ProgressBar progressBar;
	CheckedTextView checkView;
}
