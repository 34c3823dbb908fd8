/*
 * Caches the name TextView of one video list row for reuse.
 */
package com.brivolio.android.dota2vad;

import android.widget.TextView;

class VideoViewHolder {

	TextView nameView;

	VideoViewHolder() {
	}

}
