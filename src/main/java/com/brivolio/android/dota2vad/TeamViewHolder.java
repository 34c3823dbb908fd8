/*
 * Created only when TeamAdapter inflates a new cell. Recycled cells get it back from getTag, and
 * both of its views are rebound.
 */
package com.brivolio.android.dota2vad;

import android.widget.TextView;

import com.loopj.android.image.SmartImageView;

/**
 * Caches one team cell's logo and name views in the cell's tag.
 */
class TeamViewHolder {
	SmartImageView image;
	TextView titleView;
	final TeamAdapter adapter;

	TeamViewHolder(TeamAdapter adapter) {
		this.adapter = adapter;
	}
}
