/*
 * Shows the activity's players list as avatar images. The count comes straight from
 * players.size(). Each cell is a new SmartImageView whose picture is fetched by a
 * PlayerAvatarProvider bound to that cell's position.
 */
package com.brivolio.android.dota2vad;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.loopj.android.image.SmartImageView;

/**
 *
 * 战队成员信息适配器
 *
 *
 */
class CorpsPlayerAdapter extends BaseAdapter {
    final CorpsInfoActivity activity;

    CorpsPlayerAdapter(CorpsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.players.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new view is built on every call and convertView is not used, so each bind creates a
        // fresh image view and starts a fresh avatar load.
        SmartImageView imageView = new SmartImageView(activity);
        // The cell is 72 by 72 raw pixels, with no density scaling.
        AbsListView.LayoutParams lps = new AbsListView.LayoutParams(
                72, 72);
        imageView.setLayoutParams(lps);
        imageView.setPadding(2, 2, 2, 2);
        imageView.setBackgroundResource(R.drawable.bg_img_stroke);
        imageView.setImage(new PlayerAvatarProvider(this, position));
        return imageView;
    }
}
