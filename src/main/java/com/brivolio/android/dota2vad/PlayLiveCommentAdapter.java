/*
 * Builds comment rows for PlayLiveActivity from activity.commentItems, using the same plat_pl_list
 * layout and fields as PlayCommentAdapter.
 */
package com.brivolio.android.dota2vad;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Reads rows directly from activity.commentItems. count is a snapshot, so after changing the list,
 * update count before notifyDataSetChanged.
 */
class PlayLiveCommentAdapter extends BaseAdapter {
    final PlayLiveActivity activity;
    /**
     * Package-visible and not final, so the activity can change it directly.
     */
    int count = 0;
    LayoutInflater inflater;

    public PlayLiveCommentAdapter(PlayLiveActivity playLiveActivity) {
        this.activity = playLiveActivity;
        // Starts from the list size at creation; later growth is not seen until count is set.
        this.count = playLiveActivity.commentItems.size();
        this.inflater = LayoutInflater.from(playLiveActivity);
    }

    @Override
    public int getCount() {
        return this.count;
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the ItemInfo.
        return Integer.valueOf(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Inflates a new row on every call without reusing convertView, and reads commentItems four
     * times, so position must be below the list's current size and every entry must be an
     * ItemInfo, or the index or cast throws.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = this.inflater.inflate(R.layout.plat_pl_list, null);
        ((TextView) row.findViewById(R.id.nick)).setText(((ItemInfo) this.activity.commentItems.get(position)).getNickname());
        ((TextView) row.findViewById(R.id.lc)).setText(new StringBuilder(String.valueOf(((ItemInfo) this.activity.commentItems.get(position)).getFloor())).append("楼").toString());
        ((TextView) row.findViewById(R.id.time)).setText(((ItemInfo) this.activity.commentItems.get(position)).getTime());
        ((TextView) row.findViewById(R.id.comtext)).setText(((ItemInfo) this.activity.commentItems.get(position)).getComment());
        // Returned without a parent, since inflate was given a null root.
        return row;
    }
}
