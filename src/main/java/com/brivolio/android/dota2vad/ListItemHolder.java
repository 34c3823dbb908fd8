package com.brivolio.android.dota2vad;

import android.widget.CheckedTextView;
import android.widget.TextView;

/**
 * Holds one cached row's views, so each row looks them up only once.
 */
class ListItemHolder {
	TextView subtitleView;
	TextView timeView;
	TextView statusView;
	CheckedTextView titleView;
}
