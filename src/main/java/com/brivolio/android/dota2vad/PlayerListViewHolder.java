/*
 * Caches a row's image and name views so recycled rows skip repeated findViewById lookups.
 */
package com.brivolio.android.dota2vad;

import android.widget.TextView;

import com.loopj.android.image.SmartImageView;

class PlayerListViewHolder {
    SmartImageView image;
    TextView titleView;
    final PlayerListAdapter adapter;

    PlayerListViewHolder(PlayerListAdapter adapter) {
        this.adapter=adapter;
    }
}
