/*
 * Feeds the activity's players list to a ListView, one corps_item row per player. Rows are
 * recycled through a view holder stored as the view's tag. Each bind hands the image view a new
 * PlayerAvatarCallback for that position, and the image view loads the avatar through it.
 */
package com.brivolio.android.dota2vad;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;

/**
 * Adapter class for PlayerListActivity.
 * 
 * Used to bind the avatar and the name of each entry in the players list to
 * the corps_item.xml UI elements.
 */
class PlayerListAdapter extends BaseAdapter {
    PlayerListViewHolder viewHolder;
    final PlayerListActivity activity;

    PlayerListAdapter(PlayerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return this.activity.players.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the TeamItem; the click listener reads players
        // directly by index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when no recycled view is offered; otherwise the holder saved
        // in the tag is reused, and viewHolder always points at the row being bound.
        if (convertView == null) {
            convertView = this.activity.getLayoutInflater().inflate(
                    R.layout.corps_item, null);
            this.viewHolder = new PlayerListViewHolder(this);
            this.viewHolder.image = (SmartImageView) convertView
                    .findViewById(R.id.corps_item_img);
            this.viewHolder.titleView = (TextView) convertView
                    .findViewById(R.id.corps_item_text);
            convertView.setTag(this.viewHolder);
        } else {
            this.viewHolder = (PlayerListViewHolder) convertView.getTag();
        }
        PlayerAvatarCallback avatarCallback = new PlayerAvatarCallback(this,
                position);
        this.viewHolder.image.setImage(avatarCallback);
        this.viewHolder.titleView
                .setText(((TeamItem) this.activity.players.get(position))
                        .getName());
        return convertView;
    }
}
