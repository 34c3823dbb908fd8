/*
 * Plain fields with no behaviour; the checkable view lets a row show whether it is selected.
 */
package com.brivolio.android.dota2vad;

import android.widget.CheckedTextView;
import android.widget.TextView;

/**
 * Holds one cached row's views, so each row looks them up only once.
 */
class CachedViewHolder {
	TextView titleView;
	TextView seasonView;
	TextView sizeView;
	CheckedTextView checkView;
}
