/*
 * Holds the row widgets of one ad wall list item together with the activity that owns the list.
 */
package com.brivolio.android.dota2vad;

import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;

class AdWallViewHolder {

	SmartImageView adImage;
	ImageView icon;
	TextView title, summary, actionText;

	final AdWallActivity activity;

	AdWallViewHolder(AdWallActivity activity) {
		this.activity = activity;
	}

}
